import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ideaworks3d.ixvitia.LoaderAPI;
import com.ideaworks3d.ixvitia.LoaderActivity;

public class s3eAudioCapture
{
	public AudioCaptureResult s3eAudioCaptureToFile() 
	{		
		AudioCaptureResult result = new AudioCaptureResult(S3E_AUDIOCAPTURE_ERR_NONE,"");
		startCaptureAudio(result);
		return result;
	}
	
	public class AudioCaptureResult
	{
	    public int m_Error;
	    public String m_Path;

		public AudioCaptureResult(int m_Error, String m_Path) 
		{
			this.m_Path = m_Path;
			this.m_Error = m_Error;
		}	       	    
	}
	
	private void startCaptureAudio(AudioCaptureResult result)
	{
		Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		if (intent == null)
		{
			result.m_Error = S3E_AUDIOCAPTURE_ERR_UNAVAIL;
			return;
		}

		// The returned intent is read as the recorder's result; a null result is taken to mean the
		// user cancelled, giving error code 1001.
		Intent intentResult = LoaderActivity.m_Activity.ExecuteIntent(intent);
		if (intentResult == null)
		{
			LoaderAPI.trace("Activity returned null, assuming cancelled");
			result.m_Error = S3E_AUDIOCAPTURE_ERR_CANCELLED;
			return;
		}

        // A result with no data URI, or one whose file path cannot be resolved, is reported as a
        // device error (6) with m_Path left empty.
        Uri contentUri = intentResult.getData();
        if (contentUri == null)
        {
        	result.m_Error = S3E_AUDIOCAPTURE_ERR_DEVICE;
    		return;
        }

		// Turn content Uri into a local path
        String path = getPath(contentUri);
        if (path == null)
        {
        	result.m_Error = S3E_AUDIOCAPTURE_ERR_DEVICE;
    		return;
        }

        result.m_Error = S3E_AUDIOCAPTURE_ERR_NONE;
		result.m_Path = "raw://" + path;
	}
	
	/**
	 * Returns the DATA column of the query's first row, or null. Any exception is swallowed: a
	 * null cursor, a missing column or an empty result leaves path null, so callers only need a
	 * null check.
	 */
	public String getPath(Uri uri)
	{
	    String[] projection = { MediaStore.MediaColumns.DATA };
	    Cursor cursor = LoaderActivity.m_Activity.managedQuery(uri, projection, null, null, null);
	    String path = null;
	    try
	    {
	    	int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
	        cursor.moveToFirst();
	        path = cursor.getString(column_index);
	    }
	    catch (Exception e)
	    {
	    }
	    return path;
	}
	    

	 //-----------------------------------------------------------------
	 // s3eAudioCapture error codes
	 //-----------------------------------------------------------------
    static final int S3E_AUDIOCAPTURE_ERR_NONE      =   0;    //!< No error
    static final int S3E_AUDIOCAPTURE_ERR_PARAM           =   1   ;
    static final int S3E_AUDIOCAPTURE_ERR_NOT_FOUND     =   4   ;     //!< No matching file found
    static final int S3E_AUDIOCAPTURE_ERR_UNAVAIL       =   5   ;     //!< No audio capture support
    static final int S3E_AUDIOCAPTURE_ERR_DEVICE        =   6   ;     //!< Problem with device or format
    static final int S3E_AUDIOCAPTURE_ERR_UNSUPPORTED   =   7   ;     //!< Operation not supported
    static final int S3E_AUDIOCAPTURE_ERR_MEM           =   8   ;     //!< Memory allocation problem    
    static final int S3E_AUDIOCAPTURE_ERR_ACCESS        =   13  ;     //!< File access problem
    static final int S3E_AUDIOCAPTURE_ERR_CANCELLED           =   1001;   //!< Capture operation cancelled
    static final int S3E_AUDIOCAPTURE_ERR_ALREADY_IN_PROGRESS =   1002;   //!< Capture operation already in progress       
	
};

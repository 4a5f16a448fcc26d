import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.ideaworks3d.ixvitia.LoaderActivity;

import java.io.File;
import java.util.ArrayList;

class RaMobileExtension
{
	/**
	 * Used to launch mail intent to send simple text emails.
	 * 
	 * @param sToMail Mail to 
	 * @param sSubject Mail Subject
	 * @param sMessage Mail Message String
	 * @param sListOfFileNametoAttach List of Files to attach to email. File names are to be 
	 * separated by coma ",". File paths are mentioned with respect to External Files folder.
	 * If no Attachment is needed, pass empty string ""
	 * @return always 0
	 */
	public int EmailText(
			final String sToMail, final String sSubject, 
			final String sMessage, final String sListOfFileNametoAttach)
	{
		// The text flag selects plain text with the message sent as is.
		sendEmail(true, sToMail, sSubject, sMessage, sListOfFileNametoAttach);
		return 0;
	}
	
	/**
	 * Used to launch mail intent to send simple Html emails.
	 * 
	 * @param sToMail Mail to 
	 * @param sSubject Mail Subject
	 * @param sMessage Mail Message String
	 * @param sListOfFileNametoAttach List of Files to attach to email. File names are to be 
	 * separated by coma ",". File paths are mentioned with respect to External Files folder.
	 * If no Attachment is needed, pass empty string ""
	 * @return always 0
	 */	
	public int EmailHtml(
			final String sToMail, final String sSubject, 
			final String sMessage, final String sListOfFileNametoAttach)
	{
		// The message is converted from HTML before it goes into the intent.
		sendEmail(false, sToMail, sSubject, sMessage, sListOfFileNametoAttach);
		return 0;
	}
	
	/**
	 * Used to launch mail intent to send the email.
	 * 
	 * @param bTextMessage true => Text Message, false => Html message
	 * @param sToMail Mail to 
	 * @param sSubject Mail Subject
	 * @param sMessage Mail Message String
	 * @param sListOfFileNametoAttach File names to attach to email. File names are to be 
	 * separated by coma ",". File paths are mentioned with respect to External Files folder.
	 * If no Attachment is needed, pass empty string ""
	 */
	private final void sendEmail(final boolean bTextMessage, 
			final String sToMail, final String sSubject, 
			final String sMessage, final String sListOfFileNametoAttach)
	{		
		// Intent and dialog work must run on the UI thread; this returns before the mail app
		// opens.
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				try 
				{
					Intent iOpenMailApp = null; 
					ArrayList<Uri> aUriList = new ArrayList<Uri>();
					// Try handling attachments
					try
					{
						// A null list would throw and be silently ignored, leaving no attachments.
						if(sListOfFileNametoAttach.isEmpty() == false)
						{
							String[] sFileParts = sListOfFileNametoAttach.split(",");
							if(sFileParts != null)
							{
								for(String sFilepath : sFileParts)
								{
									// Names are appended directly to the external files path with
									// no separator, so each must start with "/"; spaces around
									// commas are kept.
									File lFile = new File(
											LoaderActivity.m_Activity.getApplicationContext().getExternalFilesDir(null) + 
											sFilepath);
									// Files that are missing or unreadable are skipped without
									// notice.
									if(lFile.exists() &&  lFile.canRead())
									{
										aUriList.add(Uri.fromFile(lFile));
									}
								}
							}
						}
					}
					catch(Exception e){}
					
					// Form an intent based on the attachments
					if(aUriList.size() > 1)
					{
						// More than one attachment needs the multiple-send action and a list
						// extra.
						iOpenMailApp = new Intent(Intent.ACTION_SEND_MULTIPLE);
					}
					else
					{
						iOpenMailApp = new Intent(Intent.ACTION_SEND);
					}
			  
					// Set to sent text messages or html message
					if(bTextMessage == true)
					{
						iOpenMailApp.setType("text/plain");
					}
					else
					{
						iOpenMailApp.setType("text/html");
					}
			        
			        iOpenMailApp.putExtra(Intent.EXTRA_EMAIL, new String[]{sToMail});
			        iOpenMailApp.putExtra(Intent.EXTRA_SUBJECT, sSubject);
			        
			        if(bTextMessage == true)
			        {
			        	iOpenMailApp.putExtra(Intent.EXTRA_TEXT, sMessage);
			        }
			        else
			        {
			        	iOpenMailApp.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(sMessage));	
			        }
			        
			        if(aUriList.isEmpty() == false)
					{
						if(aUriList.size() > 1)
						{
							iOpenMailApp.putParcelableArrayListExtra(Intent.EXTRA_STREAM, aUriList);
						}
						else
						{
							iOpenMailApp.putExtra(Intent.EXTRA_STREAM, aUriList.get(0));
						}
					}			        
			        
					LoaderActivity.m_Activity.startActivity(iOpenMailApp);
				} 
				catch (Exception e) 
				{
					// Any failure, such as no mail app, is shown to the user in a dialog.
					AlertDialog.Builder ad = new AlertDialog.Builder(LoaderActivity.m_Activity);  
					ad.setMessage(e.toString());
					ad.setTitle("Exception Catched");
					
		    		ad.setPositiveButton("OK", null);
		    		ad.setCancelable(true);
		    		ad.create().show();
				}
			}
		});		
	}
	
};

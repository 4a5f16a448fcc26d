/*
 * Keeps a map from integer handles to overlay items, handing out handles from a counter that
 * starts at 1 and only increases. Position, size, colour and child-item calls are forwarded to the
 * item found by its handle. Calls with an unknown handle do nothing and return 0 where a value is
 * expected.
 */
import com.ixvitia.s3eOverlayItem;

import java.util.HashMap;
import java.util.Map;

public class s3eOverlay 
{
	private Map<Integer, s3eOverlayItem> m_Handles = new HashMap<Integer, s3eOverlayItem>();
	private int m_LastHandle = 1;
	
	public int s3eOverlayCreate(int x, int y, int width, int height)
	{
		int rv = 0;
		
		s3eOverlayItem lItem = new s3eOverlayItem(x,y,width,height);
		
		rv = m_LastHandle;		
		m_LastHandle++;
		
		m_Handles.put(rv, lItem);	
		lItem.setID(rv);
		
		return rv;
	}
	
	/**
	 * Returns 1 whether or not the handle existed. For a known item, RemoveView is called before
	 * the handle is dropped from the map.
	 */
	public int s3eOverlayDestroy(int id)
	{
		int rv = 1;
		// Find correct object, remove it from the view hierarchy and remove from Map
		s3eOverlayItem lItem = m_Handles.get(id);
		
		if(lItem != null)
		{
			lItem.RemoveView();
			m_Handles.remove(id);
		}
		
		return rv;
	}
	
	public void s3eOverlaySetPosition(int id, int x, int y)
	{
		// Find correct object
		s3eOverlayItem lItem = m_Handles.get(id);
		
		if(lItem != null)
		{
			lItem.setPosition(x, y);
		}
	}
	
	public void s3eOverlayResize(int id, int newWidth, int newHeight)
	{
		// Find correct object
		s3eOverlayItem lItem = m_Handles.get(id);
		
		if(lItem != null)
		{
			lItem.resize(newWidth, newHeight);
		}
	}
	
	public void s3eOverlaySetBackgroundColour(int id, int colour)
	{
		// Find correct object
		s3eOverlayItem lItem = m_Handles.get(id);
		
		if(lItem != null)
		{
			lItem.setBackgroundColour(colour);
		}
	}
	
	public int s3eOverlayAddItem (int overlay_handle, int s3eOverlayItemType, int x, int y, int w, int h)
	{
		int rv = 0;
		s3eOverlayItem lItem = m_Handles.get(overlay_handle);
		if(lItem != null)
		{
			rv = lItem.addItem(s3eOverlayItemType, x, y, w, h);
		}	
		
		return rv;
	}
	
	/**
	 * The id is looked up in the same handle map that s3eOverlayCreate fills; an unknown id
	 * returns 0.
	 */
	public int s3eOverlayRemoveItem(int id)
	{
		int rv = 0;
		s3eOverlayItem lItem = m_Handles.get(id);
		if(lItem != null)
		{
			rv = lItem.removeItem();
		}			

		return rv;
	}
};

/*
 * Puts a transparent rectangular View over the activity's content inside a full-screen
 * RelativeLayout, and can add one "Close" button inside it, with the button's place and size given
 * as percentages of the overlay. The overlay's pixel geometry is kept in m_OverlayAttributes and
 * the button's percentages in m_ItemAttributes. Because of this, setPosition and resize can remove
 * the button and re-add it against the new geometry. A click passes m_ItemID to the native
 * CloseButtonClicked, so setID should be called before the button can be clicked.
 */
package com.ixvitia;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ideaworks3d.ixvitia.LoaderAPI;
import com.ideaworks3d.ixvitia.LoaderActivity;

public class s3eOverlayItem extends LoaderActivity
{
    // These int arrays hold position and size, indexed as
    // (x, y, width, height).
    private int                     m_ItemID;
    private int[]					m_OverlayAttributes;
    private int[]					m_ItemAttributes;
    /**
     * Set by addItem and handed back to it when setPosition or resize re-adds the button.
     */
    private int                     m_CurrentItemType;
    private View					m_OverlayView;
    private RelativeLayout 			m_Container;

    public s3eOverlayItem(int position_x, int position_y, int width, int height)
    {
    	m_ItemID 				= 0;
    	m_OverlayAttributes  	= new int[4];
    	m_ItemAttributes    	= new int[4];
    	m_OverlayAttributes[0]  = position_x; // position_x
    	m_OverlayAttributes[1]  = position_y; // position_y
    	m_OverlayAttributes[2]  = width; // width
    	m_OverlayAttributes[3]  = height; // height

    	m_OverlayView   = new View(m_Activity);
    	m_OverlayView.setBackgroundColor(Color.TRANSPARENT);

    	// m_Container is an instance field and is still null here, so each overlay creates and
    	// attaches its own full-screen container.
    	if( m_Container == null )
    	{
			m_Container = new RelativeLayout(LoaderAPI.getActivity());

			RelativeLayout.LayoutParams layout_params =
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT );

			LoaderAPI.getActivity().addContentView(m_Container, layout_params);
		}
		// The overlay's margins inside the full-screen container put its top-left corner at
		// (position_x, position_y).
		RelativeLayout.LayoutParams layout_params =
				new RelativeLayout.LayoutParams(width, height);

		layout_params.leftMargin = position_x;
		layout_params.topMargin  = position_y;

		//This adds the overlay to the container in the content view of LoaderAPI.getActivity()
		m_Container.addView(m_OverlayView, layout_params);

		// No button exists until addItem is called.
		button = null;
    }

    public void setID(int id)
    {
    	m_ItemID = id;
    }

    public void RemoveView()
    {
    	// The button is removed first, while m_Container is still set, because removeItem needs
    	// it. After this call m_OverlayView is null, so setPosition, resize and
    	// setBackgroundColour cannot be used.
    	removeItem();
    	if( m_Container != null && m_OverlayView != null )
    	{
    		// Both the overlay and its container are detached, and the container is removed from
    		// the activity content it was added to.
    		m_Container.removeView(m_OverlayView);
    		((ViewGroup) m_Container.getParent()).removeView(m_Container);
    	}
    	m_OverlayView = null;
    	m_Container   = null;
    }

    public void setPosition(int x, int y)
    {
    	m_OverlayAttributes[0] = x;
    	m_OverlayAttributes[1] = y;

    	// A new LayoutParams carrying both the stored size and the new margins replaces the old
    	// one.
    	RelativeLayout.LayoutParams layout_params =
				new RelativeLayout.LayoutParams(m_OverlayAttributes[2], m_OverlayAttributes[3]);
    	layout_params.leftMargin = m_OverlayAttributes[0];
    	layout_params.topMargin  = m_OverlayAttributes[1];

    	m_OverlayView.setLayoutParams(layout_params);

    	//The following operations ensure visiblity
    	// Re-adding from the stored percentages places the button relative to the moved overlay;
    	// an overlay without a button gets none.
    	if( removeItem() == 1 )
    		addItem(m_CurrentItemType, m_ItemAttributes[0], m_ItemAttributes[1],
    				m_ItemAttributes[2], m_ItemAttributes[3]);
    }

    public void resize(int width, int height)
    {
    	m_OverlayAttributes[2] = width;
    	m_OverlayAttributes[3] = height;

    	// The stored position is reused, so only the size changes.
    	RelativeLayout.LayoutParams layout_params =
				new RelativeLayout.LayoutParams(m_OverlayAttributes[2], m_OverlayAttributes[3]);
    	layout_params.leftMargin = m_OverlayAttributes[0];
    	layout_params.topMargin  = m_OverlayAttributes[1];

    	m_OverlayView.setLayoutParams(layout_params);

    	//The following operations ensure visiblity
    	// Percentages are re-applied to the new width and height, so the button keeps its relative
    	// size and place.
    	if( removeItem() == 1 )
    		addItem(m_CurrentItemType, m_ItemAttributes[0], m_ItemAttributes[1],
    				m_ItemAttributes[2], m_ItemAttributes[3]);
    }

    public void setBackgroundColour(int colour)
    {	
    	// Codes 1 to 11 each select a fixed colour. Code 0 and any other value give transparent.
    	switch(colour)
    	{
    	case 0:
    		m_OverlayView.setBackgroundColor(Color.TRANSPARENT);
    		break;
    	case 1:
    		m_OverlayView.setBackgroundColor(Color.BLACK);
    		break;
    	case 2:
    		m_OverlayView.setBackgroundColor(0xFF545454);
    		break;    	
    	case 3:
    		m_OverlayView.setBackgroundColor(0xFFD3D3D3);
    		break;    	
    	case 4:
    		m_OverlayView.setBackgroundColor(Color.WHITE);
    		break;
    	case 5:
    		m_OverlayView.setBackgroundColor(Color.RED);
    		break;
    	case 6:
    		m_OverlayView.setBackgroundColor(Color.GREEN);
    		break;
    	case 7:
    		m_OverlayView.setBackgroundColor(Color.BLUE);
    		break;
    	case 8:
    		m_OverlayView.setBackgroundColor(Color.YELLOW);
    		break;
    	case 9:
    		m_OverlayView.setBackgroundColor(0xFFFF7F24);
    		break;
    	case 10:
    		m_OverlayView.setBackgroundColor(0xFF800080);
    		break;
    	case 11:
    		m_OverlayView.setBackgroundColor(0xFF5C4033);
    		break;    	
    	default:
    		m_OverlayView.setBackgroundColor(Color.TRANSPARENT);
    		break;
    	}
    }
    //END public void setBackgroundColour(int colour)

    //Button variables, for now this class has it's functionality hardcoded,
    //everything that is to go into the button must be changed here
    Button button;    
    /**
     * Percentages become pixels by integer division. For an overlay at (100,50) sized 400x200 and
     * percentages x=10, y=20, w=50, h=30, the offsets are 40 and 40 and the size is 200x60.
     * Neither axis overflows, so the button is placed at (140,90).
     */
    public int addItem(int itemType, int x, int y, int w, int h)
    {
    	int[] item_attributes = {0,0,0,0};
    	item_attributes[0] = m_OverlayAttributes[2] * x / 100;
		item_attributes[1] = m_OverlayAttributes[3] * y / 100;
		item_attributes[2] = m_OverlayAttributes[2] * w / 100;
		item_attributes[3] = m_OverlayAttributes[3] * h / 100;
		
		//Adjusts the position if necessary to make sure the button appears inside the overlay
		if( item_attributes[0] + item_attributes[2] > m_OverlayAttributes[2] )
		{
			Log.i("s3eOverlayItem.addItem","Height set to 100%");
			item_attributes[0] = m_OverlayAttributes[0];
			item_attributes[2] = m_OverlayAttributes[2];
		}
		else
		{
			item_attributes[0] = m_OverlayAttributes[0] + m_OverlayAttributes[2] * x / 100;
		}
		// The vertical axis follows the same rule against the overlay height.
		if( item_attributes[1] + item_attributes[3] > m_OverlayAttributes[3] )
		{
			Log.i("s3eOverlayItem.addItem","Width set to 100%");
			item_attributes[1] = m_OverlayAttributes[1];
			item_attributes[3] = m_OverlayAttributes[3];
		}
		else
		{
			item_attributes[1] = m_OverlayAttributes[1] + m_OverlayAttributes[3] * y / 100;
		}
		
		//Used for debugging the values of the positions / sizes
		String msg = String.format("---- Overlay Attributes: x:%d | y:%d | width:%d | height:%d",
				m_OverlayAttributes[0], m_OverlayAttributes[1],
				m_OverlayAttributes[2], m_OverlayAttributes[3]);
		Log.i("s3eOverlayItem.addItem", msg);
		msg = String.format("---- Item Attributes: x:%d | y:%d | width:%d | height:%d",
				item_attributes[0], item_attributes[1],
				item_attributes[2], item_attributes[3]);
		Log.i("s3eOverlayItem.addItem", msg);

		// An existing button is reused and gets a new listener. After removeItem, a fresh one is
		// created.
		if (button == null)
			button = new Button(m_Activity);
		button.setText("Close");
		button.setOnClickListener (new View.OnClickListener()
		{
			public void onClick(View v) {
				CloseButtonClicked(m_ItemID);
			}
		});      
		RelativeLayout.LayoutParams button_layout_params =
				new RelativeLayout.LayoutParams(item_attributes[2], item_attributes[3]);
		button_layout_params.leftMargin  = item_attributes[0];
		button_layout_params.topMargin   = item_attributes[1];
		// Margins are absolute within the container, which is why the overlay's own x and y were
		// added above.
		m_Container.addView(button,button_layout_params);
		
    	// The raw percentages are stored, not the pixels, so a later re-add scales them to the
    	// current overlay size.
    	m_CurrentItemType = itemType;
    	m_ItemAttributes[0] = x;
    	m_ItemAttributes[1] = y;
    	m_ItemAttributes[2] = w;
    	m_ItemAttributes[3] = h;
    	return 1;
    }    
    /**
     * Returns 1 if a button was removed and 0 if there was none. setPosition and resize re-add the
     * button only on 1.
     */
    public int removeItem()
    {
    	int success = 0;
    	if( button != null )
    	{
    		m_Container.removeView(button);
    		button = null;
    		success = 1;
    	}
    	return success;   	
    }
    
    /**
     * Declared native, so its body lives outside Java.
     */
    private native void CloseButtonClicked(int itemID);
}

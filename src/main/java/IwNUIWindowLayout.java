import android.content.Context;
import android.widget.AbsoluteLayout;

/**
 * Wrapper class that automates the call to onMeasure.
 * 
 * We don't override onLayout so our superclass will resize us when the
 * viewport detects a different screen size ... this is safe when we're a plain
 * AbsoluteLayout because we're dealing with our own window, but it wouldn't
 * work so well if we were being resized by another widget.
 */
public class IwNUIWindowLayout extends AbsoluteLayout
{
	public IwNUIWindowLayout(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Native code sees the specs before the superclass measures, so it can react to the new
		// size first.
		onMeasureNative(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public native void onMeasureNative(int widthMeasureSpec, int heightMeasureSpec);
}

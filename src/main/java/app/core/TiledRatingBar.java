/*
 * RatingBar whose measured width is derived from a sample tile bitmap supplied by a BitmapHelper.
 * The constructors chain down to the three-argument form, which creates the helper and initialises
 * it from the attributes and style. onMeasure keeps the standard measured height and, when a tile
 * is available, requests one tile width per star.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public class TiledRatingBar extends RatingBar {

	private final BitmapHelper bitmapHelper;
    public TiledRatingBar(final Context context)
    {
        this(context, null);
    }

    public TiledRatingBar(final Context context, final AttributeSet attrs) {
    	// theme attribute holding the default rating bar style
    	this(context, attrs, 2130969130);
    }
    
    public TiledRatingBar(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        // The helper is created after the super constructor, so it is not yet set if the super
        // constructor triggers a measure.
        this.bitmapHelper = new BitmapHelper(this);
        this.bitmapHelper.init(attrs, defStyle);
    }

    @Override
    protected synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Bitmap mSampleTile = this.bitmapHelper.getBitmap();
        if (mSampleTile != null) {
            // With a 24-pixel tile and 5 stars the requested width is 120, which
            // resolveSizeAndState then fits within the parent's width constraint.
            final int width = mSampleTile.getWidth() * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }
    
}

/*
 * A ViewGroup that stays hidden and lays out nothing, while still handing its children layout
 * params that read flex-style attributes from XML. Every constructor sets the group gone, and
 * onLayout is empty, so this group never positions its children. Params inflated from XML come
 * from the nested LayoutParams, defaults come from its no-argument constructor, and converted
 * params are plain ClaimTotalView.LayoutParams without the flex fields.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class HiddenViewGroup extends ViewGroup {
    ConstraintSetHelper content;

    public HiddenViewGroup(Context context) {
        super(context);
        // View.GONE, so the group takes no space. Every constructor repeats this.
        super.setVisibility(View.GONE);
    }

    public HiddenViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        super.setVisibility(View.GONE);
    }

    public HiddenViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        super.setVisibility(View.GONE);
    }

    @Override
    protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The result is the base type, not the nested LayoutParams, so it carries none of the flex
        // fields.
        return new ClaimTotalView.LayoutParams(layoutParams);
    }

    /**
     * No child is positioned here, so children of this group get no layout pass from it.
     */
    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    /**
     * Flex-style params: flexGrow, flexShrink and maxHeight default to 1 and every other float to
     * 0, and hasFlexBasisPercent separates a basis percent of 0 that was set from one that was
     * not.
     */
    public static final class LayoutParams extends ClaimTotalView.LayoutParams {
        public float maxHeight;
        public float maxSize;
        public float maxWidth;
        public float minHeight;
        public float minSize;
        public float minWidth;
        public float growBasis = 0.0f;
        public float flexGrow = 1.0f;
        public float flexShrink = 1.0f;
        public float shrinkBasis = 0.0f;
        public float flexBasisPercent = 0.0f;
        public boolean hasFlexBasisPercent = false;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Both constructors reassign the same defaults as the field initializers, so a new
            // default has to be changed in all three places.
            int i = 0;
            this.growBasis = 0.0f;
            this.flexGrow = 1.0f;
            this.flexShrink = 1.0f;
            this.shrinkBasis = 0.0f;
            this.flexBasisPercent = 0.0f;
            this.hasFlexBasisPercent = false;
            this.maxWidth = 0.0f;
            this.minWidth = 0.0f;
            this.minHeight = 0.0f;
            this.maxHeight = 1.0f;
            this.minSize = 0.0f;
            this.maxSize = 0.0f;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.Layout);
            // Only attributes actually set in the XML are visited, so absent ones keep the
            // defaults above.
            for (int indexCount = obtainStyledAttributes.getIndexCount(); i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == R.styleable.Layout_flexGrow) {
                    this.flexGrow = obtainStyledAttributes.getFloat(index, this.flexGrow);
                } else if (index == R.styleable.Layout_flexBasisPercent) {
                    this.flexBasisPercent = obtainStyledAttributes.getFloat(index, this.flexBasisPercent);
                    // The flag is set whenever the attribute appears, even when its value is 0.
                    this.hasFlexBasisPercent = true;
                } else if (index == R.styleable.Layout_minWidth) {
                    this.minWidth = obtainStyledAttributes.getFloat(index, this.minWidth);
                } else if (index == R.styleable.Layout_minHeight) {
                    this.minHeight = obtainStyledAttributes.getFloat(index, this.minHeight);
                } else if (index == R.styleable.Layout_maxWidth) {
                    this.maxWidth = obtainStyledAttributes.getFloat(index, this.maxWidth);
                } else if (index == R.styleable.Layout_flexShrink) {
                    this.flexShrink = obtainStyledAttributes.getFloat(index, this.flexShrink);
                } else if (index == R.styleable.Layout_maxHeight) {
                    this.maxHeight = obtainStyledAttributes.getFloat(index, this.maxHeight);
                } else if (index == R.styleable.Layout_shrinkBasis) {
                    this.shrinkBasis = obtainStyledAttributes.getFloat(index, this.shrinkBasis);
                } else if (index == R.styleable.Layout_growBasis) {
                    this.growBasis = obtainStyledAttributes.getFloat(index, this.growBasis);
                } else if (index == R.styleable.Layout_minSize) {
                    this.minSize = obtainStyledAttributes.getFloat(index, this.minSize);
                } else if (index == R.styleable.Layout_maxSize) {
                    this.maxSize = obtainStyledAttributes.getFloat(index, this.maxSize);
                } else if (index == R.styleable.Layout_minSizeOverride) {
                    // Both this and minSize write the same field; when both appear, whichever the
                    // loop reads later wins, and this one falls back to 0 rather than to the
                    // current value.
                    this.minSize = obtainStyledAttributes.getFloat(index, 0.0f);
                }
            }
            // recycle returns the TypedArray for reuse, so it must come after the loop and the
            // array must not be read afterwards.
            obtainStyledAttributes.recycle();
        }

        public LayoutParams() {
            this.growBasis = 0.0f;
            this.flexGrow = 1.0f;
            this.flexShrink = 1.0f;
            this.shrinkBasis = 0.0f;
            this.flexBasisPercent = 0.0f;
            this.hasFlexBasisPercent = false;
            this.maxWidth = 0.0f;
            this.minWidth = 0.0f;
            this.minHeight = 0.0f;
            this.maxHeight = 1.0f;
            this.minSize = 0.0f;
            this.maxSize = 0.0f;
        }
    }
}

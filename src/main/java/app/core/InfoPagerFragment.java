/*
 * Shows a swipeable pager of stub images with indicator dots, a title that follows the current
 * page, and a dismiss button. indexType picks the first page's image. setContent stores the type,
 * patches a live adapter if one exists, then shows the fragment, and onCreateView applies the same
 * choice when the view is built. The adapter's pageImages array fixes the page count, which sizes
 * the dots. Titles are taken from the stub_descriptions array resource by page position.
 * onDestroyView drops the adapter, so the next view builds a fresh one.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.teldelor.MobileGBRS.R;

public class InfoPagerFragment extends BaseFragment {

    /**
     * Comparisons below use each constant's int value, not the constant itself.
     */
    public enum IndexType {
        PLAN_CONTRACT_NUMBER_INDEX(0),
        MEMBER_CERTIFICATE_NUMBER_INDEX(1);

        int value;

        IndexType(int value) {
            this.value = value;
        }
    }

    /**
     * Used when setContent has not run before the view is created.
     */
    private IndexType indexType = IndexType.PLAN_CONTRACT_NUMBER_INDEX;

    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private LinearLayout dotsContainer;
    private ImageView[] dots;
    private int pageCount;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info_pager, container, false);
        adapter = new ImagePagerAdapter(v.getContext());
        viewPager = (ViewPager) v.findViewById(R.id.pager);

        viewPager.setAdapter(adapter);

        // A plan contract type shows the coupon stub, and any other type shows the cheque stub;
        // only page 0 changes.
        if (indexType.value == IndexType.PLAN_CONTRACT_NUMBER_INDEX.value) {
            adapter.pageImages[0] = R.drawable.vb_remote_deposit_coupon_stub;
        } else {
            adapter.pageImages[0] = R.drawable.vb_remote_deposit_cheque_stub;
        }

        // Gives the pager focus even in touch mode.
        viewPager.requestFocusFromTouch();

        title = (TextView) v.findViewById(R.id.information_image_title);
        // Taken from the adapter's array (three pages); it sizes the dots and bounds the
        // listener's reset loop.
        pageCount = adapter.pageImages.length;

        final InfoPagerFragment fragment = this;
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                // Resets every dot to idle, then marks the selected one. Swiping to position 2
                // highlights the third dot.
                for (int number = 0; number < pageCount; number++)
                    dots[number].setImageResource(R.drawable.ic_toolbar_dot_idle);
                dots[position].setImageResource(R.drawable.ic_toolbar_dot_tap);
                // stub_descriptions needs at least pageCount entries, or this lookup throws.
                title.setText(getResources().getStringArray(R.array.stub_descriptions)[position]);

                // Reads the new page title aloud for screen reader users.
                title.announceForAccessibility(getResources().getStringArray(R.array.stub_descriptions)[position]);

                //Making title act as an accessibility container
                viewPager.setContentDescription(title.getText());
            }
        });

        dotsContainer = (LinearLayout) v.findViewById(R.id.viewPagerCountDots);
        dots = new ImageView[pageCount];

        // Builds one dot per page, each sized to its content.
        for (int number = 0; number < pageCount; number++) {
            dots[number] = new ImageView(getContext());
            dots[number].setImageResource(R.drawable.ic_toolbar_dot_idle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMarginEnd takes pixels, so the dots are 15 px apart whatever the screen density.
            params.setMarginEnd(15);
            dotsContainer.addView(dots[number], params);
        }

        // Sets the page-0 state directly, matching what the listener applies on a selection.
        dots[0].setImageResource(R.drawable.ic_toolbar_dot_tap);
        title.setText(getResources().getStringArray(R.array.stub_descriptions)[0]);

        //Making title act as an accessibility container
        viewPager.setContentDescription(title.getText());

        v.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the captured fragment because inside this listener "this" is the anonymous
                // class.
                fragment.dismiss();
            }
        });

        return v;
    }

    /**
     * Must be called instead of a plain show so the image type is recorded first; tag is passed
     * through to show.
     */
    public final void setContent(FragmentManager fm, String tag, IndexType indexType) {
        this.indexType = indexType;

        // The adapter is null before the first onCreateView and after onDestroyView; onCreateView
        // then applies the stored type.
        if (adapter != null) {
            if (indexType.value == IndexType.PLAN_CONTRACT_NUMBER_INDEX.value) {
                adapter.pageImages[0] = R.drawable.vb_remote_deposit_coupon_stub;
            } else {
                adapter.pageImages[0] = R.drawable.vb_remote_deposit_cheque_stub;
            }
        }

        super.show(fm, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes setContent skip patching while no view exists.
        adapter = null;
    }

    /**
     * Each page is an inflated container view holding one image from pageImages.
     */
    final class ImagePagerAdapter extends PagerAdapter {
        /**
         * Three pages; the first entry is overwritten according to indexType.
         */
        int[] pageImages = new int[]{
                R.drawable.vb_remote_deposit_coupon_stub,
                R.drawable.br_vb_deposit_front_cash,
                R.drawable.br_vb_deposit_front_cheque
        };

        private LayoutInflater inflater;
        private Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public final int getCount() {
            return pageImages.length;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as ViewPager's key object.
            return view == object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.fragment_info_container, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(pageImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires fragment_info_container's root to be a LinearLayout, or removal
            // throws ClassCastException.
            container.removeView((LinearLayout) object);
        }
    }
}

/*
 * Presents promotions as a paged dialog. Each NotificationItem passed to newInstance becomes one
 * PromoPageFragment page in a ViewPager, with tab dots below and a button that moves to the next
 * page. The page-change listener keeps lastPage and the button label in step with the selected
 * page. On the last page, the button records every promo id in shared preferences and then
 * triggers the close button. Closing pops the "DIALOG-NOTIFICATIONS-PROMO" back stack entry,
 * dismisses the dialog and asks a BaseSurveyActivity host to send a survey. On large screens,
 * onResume limits the dialog's height to 80% of the display.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ca.teldelor.MobileGBRS.R
import com.google.android.material.tabs.TabLayout

class PromoDialogFragment : BaseFragment() {
    private lateinit var notificationList: List<NotificationItem>
    private lateinit var sharedPrefs: SharedPreferences

    private lateinit var viewPager: ViewPager
    private lateinit var closeButton: ImageView
    private lateinit var nextButton: Button
    private lateinit var tabLayout: TabLayout

    private lateinit var viewPageAdapter: PromoPagerAdapter
    /**
     * True when the next button should save and close instead of moving forward. It is set by the
     * single-page case and by onPageSelected.
     */
    private var lastPage = false
    private var pageCount = 0

    /**
     * Makes the given view visible when called from page JavaScript. JavascriptInterface methods
     * are not called on the main thread, so showWebview posts this Runnable to the view, and run
     * changes visibility on the UI thread.
     */
    class ViewRevealer(internal var view: View) : Runnable {
        @JavascriptInterface
        fun showWebview() {
            view.post(this)
        }

        override fun run() {
            view.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(notifItemList: List<NotificationItem>): PromoDialogFragment {
            val fragment = PromoDialogFragment()
            val bundle = Bundle()
            // putParcelableArrayList requires an ArrayList, so the list is copied into one.
            val parcelableItems = ArrayList(notifItemList)
            bundle.putParcelableArrayList("notifList", parcelableItems)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_notif_promo, container, false)

        val args = this.arguments
        notificationList = if (args != null) {
            args.getParcelableArrayList<NotificationItem>("notifList") ?: listOf()
        } else {
            listOf()
        }

        // Private preferences file whose "viewedPromo" string set stores the ids of promos the
        // user has viewed.
        sharedPrefs = requireContext().getSharedPreferences("promoNotifPref", Context.MODE_PRIVATE)

        closeButton = v.findViewById(R.id.close_button)
        nextButton = v.findViewById(R.id.notifPromoButton)
        viewPager = v.findViewById(R.id.notifPromoViewPager)
        tabLayout = v.findViewById(R.id.notifPromoTabDots)

        /*for each promo item, create a new page that holds the promo title, description and id*/
        viewPageAdapter = PromoPagerAdapter(childFragmentManager)
        for (item in notificationList) {
            val page = PromoPageFragment()
            val pageArgs = Bundle()
            pageArgs.putString("NOTIF_PROMO_TITLE", item.title)
            pageArgs.putString("NOTIF_PROMO_DESC", item.message)
            pageArgs.putInt("NOTIF_PROMO_ID", item.id)
            page.arguments = pageArgs
            viewPageAdapter.fragmentList.add(page)
        }

        /*get number of pages*/
        pageCount = viewPageAdapter.count

        // Only a single page gets special handling: the button says OK from the start and the tab
        // dots are made INVISIBLE, which keeps their layout space. With more pages, the button
        // keeps the layout's text until onPageSelected changes it.
        when(pageCount) {
            1 -> {
                lastPage = true
                nextButton.text = getString(R.string.popup_btn_ok)
                tabLayout.visibility = View.INVISIBLE
            }
        }

        viewPager.adapter = viewPageAdapter
        viewPager.addOnPageChangeListener(pageChangeListener)
        tabLayout.setupWithViewPager(viewPager)

        // Before the last page, a tap moves forward one page. Example with 3 pages: page 0 goes to
        // 1, then 2, where onPageSelected sets lastPage, so the next tap saves the ids and closes.
        nextButton.setOnClickListener {
            if (!lastPage) {
                viewPager?.setCurrentItem(viewPager.currentItem+1)
            } else {
                saveViewedPromos(notificationList)
                // Reuses the close handler, so saving is followed by the same pop, dismiss and
                // survey steps. Tapping the close icon alone saves nothing.
                closeButton.performClick()
            }
        }

        closeButton.setOnClickListener {
            val frag = fragmentManager
            frag?.let {
                // Removes the named entry and every entry above it. Nothing is popped if no entry
                // has that name.
                frag.popBackStack("DIALOG-NOTIFICATIONS-PROMO", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            dismiss()
            val activity = activity
            // The survey is sent only when the host activity is a BaseSurveyActivity, and it is
            // sent with this fixed string.
            if (activity is BaseSurveyActivity) {
                activity.sendSurvey("p1879549869")
            }
        }
        return v
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        AppUtils.hideKeyboard(view, activity as Activity)

        /* Setting Appropriate Dialog Heights for Large Screen Devices */
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            val window = dialog?.window
            val size = Point()
            val display = window?.windowManager?.defaultDisplay
            display?.getSize(size)
            val screenHeight = size.y
            // Example: a display 1920 px high gives a 1536 px dialog, while the width still wraps
            // its content.
            val targetHeight = (screenHeight * 0.80).toInt()
            window?.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, targetHeight)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // safety check
        if (dialog == null)
            return

        dialog?.window?.attributes?.windowAnimations = R.style.FullScreenDialogStyle
    }

    /**
     * Merges the ids of every promo in the list, as strings, into the stored "viewedPromo" set,
     * and duplicates collapse. Example: a stored {"3"} plus promos with ids 3 and 7 gives
     * {"3","7"}. The set returned by getStringSet is copied first because SharedPreferences does
     * not allow changing that instance, and edit applies the result asynchronously.
     */
    private fun saveViewedPromos(promoList: List<NotificationItem>) {
        val fetchViewedIds = this.sharedPrefs.getStringSet("viewedPromo", hashSetOf())
        // The !! cannot fail, because an empty set is passed as the default value.
        val unionSet = hashSetOf<String>().apply { addAll(fetchViewedIds!!) }
        val viewedIdSet = hashSetOf<String>()
        promoList.forEach { viewedIdSet.add(it.id.toString()) }
        unionSet.addAll(viewedIdSet)
        this.sharedPrefs.edit {
            this.putStringSet("viewedPromo", unionSet)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * fragmentList is filled once in onCreateView, and getItem hands back the prebuilt page at
     * that position instead of creating a new one.
     */
    inner class PromoPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        internal val fragmentList = ArrayList<Fragment>()

        override fun getItem(position: Int): Fragment {
            return fragmentList.get(position)
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The last position is pageCount - 1. Example: with 3 pages, position 2 switches the
            // label to OK, and swiping back to 0 or 1 restores the "see other" label and clears
            // lastPage.
            if ((position+1) == pageCount) {
                nextButton.text = getString(R.string.popup_btn_ok)
                lastPage = true
            } else {
                nextButton.text = getString(R.string.popup_notification_see_other)
                lastPage = false
            }
        }
    }
}

/*
 * Four slide directions, each bundling the fragment animation resources for entering and exiting
 * plus a pair for popping back. In every constant, the pop pair equals the opposite direction's
 * forward pair. For example, LEFT pops with RIGHT's enter and exit slides, and UP pops with
 * DOWN's.
 */
package app.core;

import ca.teldelor.MobileGBRS.R;

public enum ContainerConfig {
    LEFT(R.anim.frag_slide_in_left, R.anim.frag_slide_out_left, R.anim.frag_slide_in_right, R.anim.frag_slide_out_right),
    RIGHT(R.anim.frag_slide_in_right, R.anim.frag_slide_out_right, R.anim.frag_slide_in_left, R.anim.frag_slide_out_left),
    UP(R.anim.frag_slide_in_up, R.anim.frag_slide_out_down, R.anim.frag_slide_in_down, R.anim.frag_slide_out_up),
    DOWN(R.anim.frag_slide_in_down, R.anim.frag_slide_out_up, R.anim.frag_slide_in_up, R.anim.frag_slide_out_down),;

    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    /**
     * Arguments come in the order enter, exit, pop enter, pop exit, matching each constant's list.
     */
    ContainerConfig(final int enterAnim, final int exitAnim, final int popEnterAnim, final int popExitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }
}

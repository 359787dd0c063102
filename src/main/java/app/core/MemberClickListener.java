/*
 * Click listener that hands its stored member string to a one-argument callback on every click,
 * ignoring which view was clicked.
 */
package app.core;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class MemberClickListener implements View.OnClickListener {
    private String member;
    private Function1 coveredPerson;

    @Override
    public final void onClick(View it) {
        this.coveredPerson.invoke((Object) this.member);
    }

    MemberClickListener(String member, Function1 coveredPerson) {
        super();
        this.member = member;
        this.coveredPerson = coveredPerson;
    }
}

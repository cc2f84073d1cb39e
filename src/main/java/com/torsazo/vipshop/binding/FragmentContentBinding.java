/*
 * Binds the fragment_content layout's views to typed fields and fails at once if any expected id
 * is missing. inflate builds the view tree and hands it to bind, which looks up six ids in order
 * and constructs the binding. Only four of the found views are stored; topPart and worksItemTitle
 * are checked for presence and then dropped.
 */
package com.torsazo.vipshop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.torsazo.vipshop.R;

public final class FragmentContentBinding {
    public final ConstraintLayout rootView;
    public final TextView rightCounts;
    public final TextView serviceTip;
    public final TabLayout tabGroup;
    public final LinearLayout vipItemContent;

    /**
     * topPart and worksItemTitle are accepted but not kept, although bind still requires them to
     * exist in the layout.
     */
    public FragmentContentBinding(ConstraintLayout rootView, TextView rightCounts, TextView serviceTip, TabLayout tabGroup, ConstraintLayout topPart, LinearLayout vipItemContent, TextView worksItemTitle) {
        this.rootView = rootView;
        this.rightCounts = rightCounts;
        this.serviceTip = serviceTip;
        this.tabGroup = tabGroup;
        this.vipItemContent = vipItemContent;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so the returned root is the
        // inflated layout itself, not the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first sets missingId, so the exception names the first id not found, e.g. a
     * layout without tabGroup throws "Missing required view with ID: tabGroup". The root is cast
     * to ConstraintLayout, so the layout's root must be of that type.
     */
    public static FragmentContentBinding bind(View rootView) {
        String missingId = "rightCounts";
        TextView rightCounts = rootView.findViewById(R.id.rightCounts);
        if (rightCounts != null) {
            missingId = "serviceTip";
            TextView serviceTip = rootView.findViewById(R.id.serviceTip);
            if (serviceTip != null) {
                missingId = "tabGroup";
                TabLayout tabGroup = rootView.findViewById(R.id.tabGroup);
                if (tabGroup != null) {
                    missingId = "topPart";
                    ConstraintLayout topPart = rootView.findViewById(R.id.topPart);
                    if (topPart != null) {
                        missingId = "vipItemContent";
                        LinearLayout vipItemContent = rootView.findViewById(R.id.vipItemContent);
                        if (vipItemContent != null) {
                            missingId = "worksItemTitle";
                            TextView worksItemTitle = rootView.findViewById(R.id.worksItemTitle);
                            if (worksItemTitle != null) {
                                return new FragmentContentBinding((ConstraintLayout) rootView, rightCounts, serviceTip, tabGroup, topPart, vipItemContent, worksItemTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Turns the vip_activity layout into a typed holder of its views. Both inflate overloads inflate
 * the layout, optionally attach it, and pass the root to bind. bind walks twelve findViewById
 * lookups in a fixed order and either calls the constructor with all of them or throws
 * NullPointerException naming the first id it could not find. The resulting object exposes six
 * views as public final fields, set once in the constructor and never changed, with getRoot
 * returning the top ConstraintLayout.
 */
package com.torsazo.vipshop.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.torsazo.vipshop.R;
import com.torsazo.vipshop.widget.ReMeasureViewPage;

/**
 * Instances come from bind, directly or through inflate. The public constructor does no null
 * checks of its own, so calling it with nulls yields null fields.
 */
public final class VipActivityBinding {
    public final ReMeasureViewPage contentViewPager;
    public final ImageView navBackButton;
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final TextView vipPayBtn;
    /**
     * Bound from the id VipContentgroup, whose spelling differs from this field's name.
     */
    public final Group vipContentGroup;

    /**
     * Only six of the thirteen views are kept in fields. The other seven are checked for presence
     * in bind and then dropped.
     */
    public VipActivityBinding(ConstraintLayout rootView, Group vipContentGroup, ConstraintLayout bottomLayer, ReMeasureViewPage contentViewPager, View divider12, ImageView navBackButton, ShadowLayout shadowLayout3, TabLayout tabLayout, TextView title, Toolbar toolbar, View tooldivider, NestedScrollView vipContent, TextView vipPayBtn) {
        this.rootView = rootView;
        this.vipContentGroup = vipContentGroup;
        this.contentViewPager = contentViewPager;
        this.navBackButton = navBackButton;
        this.tabLayout = tabLayout;
        this.vipPayBtn = vipPayBtn;
    }

    /**
     * Returns the same view that was passed to bind, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is never attached and the caller must add it to
     * a hierarchy itself.
     */
    public static VipActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the view is added at most once, by addView below. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_activity, parent, false);
        // With attachToParent false, a non-null parent is only used by the inflater for layout
        // parameters and does not receive the view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw. That NullPointerException passes out of inflate after
        // the view may already have been added to parent.
        return bind(root);
    }

    /**
     * The checks are nested in a fixed order, so when several views are missing only the earliest
     * is reported. With both tabLayout and title absent, the message ends in tabLayout.
     */
    public static VipActivityBinding bind(View rootView) {
        // Before each lookup, missingId is set to the text that the exception will report if that
        // view is absent.
        String missingId = "VipContentgroup";
        Group vipContentGroup = rootView.findViewById(R.id.VipContentgroup);
        if (vipContentGroup != null) {
            missingId = "bottomLayer";
            // The layout id is bottom_layer, but the reported text is bottomLayer, so here the
            // message does not match the id spelling.
            ConstraintLayout bottomLayer = rootView.findViewById(R.id.bottom_layer);
            if (bottomLayer != null) {
                missingId = "contentViewPage";
                // The field is contentViewPager, but the layout id and the reported text are
                // contentViewPage.
                ReMeasureViewPage contentViewPager = rootView.findViewById(R.id.contentViewPage);
                if (contentViewPager != null) {
                    missingId = "divider12";
                    View divider12 = rootView.findViewById(R.id.divider12);
                    if (divider12 != null) {
                        missingId = "navBackBtn";
                        // The field navBackButton is looked up and reported as navBackBtn.
                        ImageView navBackButton = rootView.findViewById(R.id.navBackBtn);
                        if (navBackButton != null) {
                            missingId = "shadowLayout3";
                            ShadowLayout shadowLayout3 = rootView.findViewById(R.id.shadowLayout3);
                            if (shadowLayout3 != null) {
                                missingId = "tabLayout";
                                TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
                                if (tabLayout != null) {
                                    missingId = "title";
                                    TextView title = rootView.findViewById(R.id.title);
                                    if (title != null) {
                                        missingId = "toolbar";
                                        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = "tooldivider";
                                            View tooldivider = rootView.findViewById(R.id.tooldivider);
                                            if (tooldivider != null) {
                                                missingId = "vipContent";
                                                NestedScrollView vipContent = rootView.findViewById(R.id.vipContent);
                                                if (vipContent != null) {
                                                    missingId = "vipPayBtn";
                                                    TextView vipPayBtn = rootView.findViewById(R.id.vipPayBtn);
                                                    // Reaching this branch means all twelve lookups
                                                    // returned non-null views.
                                                    if (vipPayBtn != null) {
                                                        // The root is cast, so vip_activity must have a
                                                        // ConstraintLayout at its top.
                                                        return new VipActivityBinding((ConstraintLayout) rootView, vipContentGroup, bottomLayer, contentViewPager, divider12, navBackButton, shadowLayout3, tabLayout, title, toolbar, tooldivider, vipContent, vipPayBtn);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; the message names the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

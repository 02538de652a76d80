/*
 * Shows a fixed confirmation screen for a finished card deletion by inflating one layout, with no
 * arguments, fields or view logic. Callers get instances through the static newInstance, which
 * delegates to the Companion object held in a static field. The class declares no constructor and
 * keeps no state, so the default no-argument constructor is enough for the framework to recreate
 * it.
 */
package com.ixdebex.eq.myedenred.epay.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixdebex.eq.myedenred.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Embeds the content of {@code R.layout.fragment_ixdebex_pay_card_deletion_done} layout.
 */
public final class IxdebexPayCardDeletionDoneFragment extends Fragment {

// -------------------------------------------------------------------------------------------------
//
// COMPANION
//
// -------------------------------------------------------------------------------------------------

    public static final class Companion {
        private Companion() { }

        /**
         * The marker is ignored; the static field below passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a new instance of the fragment
         *
         * @return fragment
         */
        public final IxdebexPayCardDeletionDoneFragment newInstance() {
            // Each call returns a new fragment with no arguments bundle.
            return new IxdebexPayCardDeletionDoneFragment();
        }
    }

// -------------------------------------------------------------------------------------------------
//
// PUBLIC STATIC METHODS
//
// -------------------------------------------------------------------------------------------------

    public static final IxdebexPayCardDeletionDoneFragment newInstance() {
        // Companion is set during class initialization, so it is already non-null here.
        return Companion.newInstance();
    }

// -------------------------------------------------------------------------------------------------
//
// PUBLIC METHODS
//
// -------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast on a null inflater; container and savedInstanceState may be null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Passing false keeps the view detached, since the fragment manager adds it itself;
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_ixdebex_pay_card_deletion_done, container, false);
    }

// -------------------------------------------------------------------------------------------------
//
// VARIABLES
//
// -------------------------------------------------------------------------------------------------

    public static final IxdebexPayCardDeletionDoneFragment.Companion Companion = new IxdebexPayCardDeletionDoneFragment.Companion(null);
}

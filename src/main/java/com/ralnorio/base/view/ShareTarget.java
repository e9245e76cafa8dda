/*
 * Asks implementers for a single Context and nothing else.
 */
package com.ralnorio.base.view;

import android.content.Context;

/** Something that can host a progress indicator while share data loads. */
public interface ShareTarget {
    Context getContext();
}

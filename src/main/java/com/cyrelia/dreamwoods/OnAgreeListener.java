package com.cyrelia.dreamwoods;

/**
 * Told when the user agrees to the terms in the consent dialog.
 */
public interface OnAgreeListener {
    void onAgree();
}

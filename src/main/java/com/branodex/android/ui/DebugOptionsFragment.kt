package com.branodex.android.ui

import androidx.fragment.app.Fragment

/**
 * Host of the debug options. This build carries no debug options (DebugOptionsOpener opens
 * nothing), so the screen is empty and its injection sets nothing.
 */
class DebugOptionsFragment : Fragment()

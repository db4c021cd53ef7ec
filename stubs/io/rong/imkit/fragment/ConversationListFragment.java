package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;

/** Stand-in for RongCloud's conversation list: a plain support fragment. */
public class ConversationListFragment extends Fragment {
}

package com.lorranex.cloudgame.common.base;

import androidx.fragment.app.Fragment;

/**
 * SDK 页面片段的基类。
 */
public abstract class ComBaseFragment extends Fragment {
}

package com.lorranex.cloudgame.alertview;

/**
 * 按钮点击：o 为 AlertDialogView，position 为 -1（取消）或按钮序号（其它按钮在前，破坏性按钮在后）。
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}

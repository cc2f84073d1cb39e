package com.torsazo.dubbsynthesis.activity;

import com.torsazo.baselib.Util.ExceptionUtil;

import d.p.o_2;

import rx.Subscriber;

/*
 * 根据返回的位置插入停顿点
 * */
public class IndexSubscriber extends Subscriber<Integer> {

    public final o_2 indexCallback;
    public final DubActivity owner;
    public final String text;
    public final int offset;

    public IndexSubscriber(DubActivity owner, String text, int offset, o_2 indexCallback) {
        this.owner = owner;
        this.text = text;
        this.offset = offset;
        this.indexCallback = indexCallback;
    }

    @Override
    public void onNext(Integer position) {
        // A negative position means no pause point: progress is dismissed and nothing is inserted.
        if (position < 0) {
            owner.dismissProgress();
            return;
        }

        /*
         * 检查当前插入停顿时是否为第一个：位置的前一个字符不是空格，或位置为下标0时，为第一个
         * */
        boolean isFirst =
                (position >= 1 && text.charAt(position - 1) != ' ') || position == 0;
        // A point that is not first moves back onto the space before it. For example, with text
        // "ab c", position 3 becomes 2.
        if (!isFirst) {
            position = position - 1;
        }

        // offset shifts the position from this text into the whole content.
        DubActivity.callInsertSilenceSpan(owner, offset + position, 200, -1,
                isFirst);
        indexCallback.b(position - 1);
        String message = "onNext: position=" + position + "index=" + indexCallback;
    }

    @Override
    public void onCompleted() {
        // Both completion and error re-attach the text watcher.
        DubActivity.getBinding(owner).contentEditText.addTextWatcher(DubActivity.getTextWatcher(owner));
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtil.uploadLogToBugly(e);
        owner.dismissProgress();
        DubActivity.getBinding(owner).contentEditText.addTextWatcher(DubActivity.getTextWatcher(owner));
    }
}

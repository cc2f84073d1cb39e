/*
 * Receives character positions in text. For each non-negative one, it asks DubActivity to insert a
 * pause at offset plus that position and publishes an adjusted index on indexCallback. A negative
 * position only dismisses the progress. On completion or error, the cursor watcher is reattached
 * to the content editor; an error is also logged and dismisses the progress.
 */
package com.torsazo.dubbsynthesis.activity;

import com.torsazo.baselib.Util.ExceptionUtil;

import androidx.lifecycle.MutableLiveData;

import rx.Subscriber;

/*
 * 根据返回的位置插入停顿点
 * */
public class IndexSubscriber extends Subscriber<Integer> {

    public final MutableLiveData indexCallback;
    public final DubActivity owner;
    public final String text;
    public final int offset;

    public IndexSubscriber(DubActivity owner, String text, int offset, MutableLiveData indexCallback) {
        this.owner = owner;
        this.text = text;
        this.offset = offset;
        this.indexCallback = indexCallback;
    }

    @Override
    public void onNext(Integer position) {
        // A negative position stops here, with no insertion and no index published.
        if (position < 0) {
            owner.dismissProgress();
            return;
        }

        /*
         * 检查当前插入停顿时是否为第一个：位置的前一个字符不是空格，或位置为下标0时，为第一个
         * */
        boolean isFirst =
                (position >= 1 && text.charAt(position - 1) != ' ') || position == 0;
        if (!isFirst) {
            position = position - 1;
        }

        // The insert uses the absolute index, so offset places a position from this text within
        // the whole content.
        owner.insertSilenceAt(offset + position, 200, -1, isFirst);
        // LiveData setValue has to run on the main thread. Continuing the example, position 3
        // becomes 2 and publishes 1.
        indexCallback.setValue(position - 1);
    }

    @Override
    public void onCompleted() {
        owner.binding.contentEditView.addCursorWatcher(owner.textWatcher);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtil.uploadLogToBugly(e);
        owner.dismissProgress();
        owner.binding.contentEditView.addCursorWatcher(owner.textWatcher);
    }
}

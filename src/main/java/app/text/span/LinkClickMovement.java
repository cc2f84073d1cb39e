/*
 * Handles touches on a TextView so that pressing on a ClickableSpan selects its text and releasing
 * over it calls onClick. The touch point is moved into layout coordinates by removing padding and
 * adding scroll, then mapped to a line and a character offset whose spans are looked up. Touches
 * that miss every span clear the selection and, like all other actions, go on to
 * LinkMovementMethod.
 */
package app.text.span;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovement extends LinkMovementMethod {

    public static LinkClickMovement instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkClickMovement();
        }
        return instance;
    }

    @Override

    public boolean onTouchEvent(TextView widget, Spannable buffer,

                                MotionEvent event) {

        int action = event.getAction();

        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; any other action goes straight to the
        // superclass.
        if (action == 1 || action == 0) {

            int x = (int) event.getX();

            int y = (int) event.getY();

            //x、y的坐标是相对于TextView本身的左上角区域，而Layout管理的区域要在除去TextView的parddings后才算是它真正的区域
            //所以下面就会忽略掉自身的padding值来判定用户点击的区域
            x -= widget.getTotalPaddingLeft();

            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();

            y += widget.getScrollY();

            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);
            //由上述方法判断出手指按动的是第几行

            int off = layout.getOffsetForHorizontal(line, (float) x);//再由横向的坐标判断出是此行中的第几个文字

            Rect bound = new Rect();
            layout.getLineBounds(line, bound);
            String boundPoint = "bound.height()=" + bound.height() + "bound.width()=" + bound.width() + "bound.top=" + bound.top + "bound.bottom=" + bound.bottom;

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            String spanLength = "links.length=" + links.length;
            if (links.length != 0) {
                // If several spans cover the offset, only the first one returned is used.
                ClickableSpan link = links[0];
                if (action == 1) {//手离开屏幕时的动作

                    String lineEnd = "x=" + x + "layout.getLineWidth(line)" + layout.getLineWidth(line);
                    if ((float) x < layout.getLineWidth(line) && x > 0) {//当手指按动的X坐标小于文字的长度的时候就触发它,手离开屏幕时需要多判断一步，判断手离开屏幕的X坐标是否也超过了下划线的长度
//这一步的作用是解决在Spannable里面没有文字添加的那一行，手指点击到行末那段空白的时候，这一行的其它ClickableSpan会被触发的问题

                        link.onClick(widget);

                    }

                } else if (action == 0) {

                    Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));

                }

                // Both press and release on a span are consumed, even when the release falls past
                // the line's end and no click fires.
                return true;

            } else {

                Selection.removeSelection(buffer);

            }

        }

        return super.onTouchEvent(widget, buffer, event);

    }
}

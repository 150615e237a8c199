/*
 * Lets each row of the list swipe left to uncover a delete button, and reports row and delete
 * clicks to an ItemClickListener. A touch-down picks the row under the finger and reads its
 * content view, button, widths and adapter position. Moves scroll the content left, and a release
 * chooses open or closed from fling speed or from how far the row is open, then starts a 200 ms
 * Scroller run. computeScroll drives that run and then moves swipeState on, which decides how the
 * next touch-down is handled.
 */
package com.fenvilin.strongmonitor.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;

import app.adapter.ItemViewHolder;
import holder.TouchState;

import listener.ItemClickListener;

public class DeleteRecyclerView extends RecyclerView {

    private Context context;
    /**
     * 0 closed, 1 closing animation, 2 opening animation, 3 open with the delete button showing;
     * only state 0 allows a new swipe or item click.
     */
    private int swipeState  = 0;
    // 手指放下时的x坐标
    float downX = 0f;
    private ItemClickListener listener;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Adapter position of the row picked by the last accepted touch-down; both click reports use
     * it.
     */
    private int position;
    private View contentView;
    private TextView deleteButton;
    // 跟踪RecyclerView是否水平滚动, 滚动的时候不能触发Item点击事件
    private boolean horizontalScrolling;
    // 跟踪RecyclerView是否正在被拖动
    private boolean scrollDragging;
    // 松手后是否正在自动滚动
    private boolean settling;
    /**
     * Coordinates of the previous event, used for the move deltas; early returns skip this update.
     */
    private int lastX, lastY;
    private int deleteWidth, itemWidth;

    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        this.context = context;
        scroller = new Scroller(this.context, new LinearInterpolator());
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, moves the row to its current offset and redraws; the first
        // frame after it ends turns state 1 into 0 and 2 into 3, once per run.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            contentView.scrollTo(currX, currY);
            invalidate();
        } else if (settling) {
            // 滚动终止时复位swipeState
            settling = false;
            if (swipeState == 1) {
                swipeState = 0;
            }
            if (swipeState == 2) {
                swipeState = 3;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tracker of its own for each attachment, as detaching gives it back to the pool.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tracker goes back to the pool here; onAttachedToWindow obtains a fresh one if the
        // view is attached again.
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrollDragging = state == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        getParent().requestDisallowInterceptTouchEvent(true);
        // 跟踪触摸的速度
        velocityTracker.addMovement(e);

        int currentX = (int) e.getX();
        int currentY = (int) e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 当前的状态只能是关闭或删除状态, 开放状态直接返回拒绝后续事件传递
                if (swipeState != 0) {
                    // 当删除按钮已经显示时, 需要复位
                    if (swipeState == 3) {
                        // Hit test using widths from the last down: for itemWidth 1080 and
                        // deleteWidth 200, x must lie between 880 and 1080. The row closes whether
                        // or not the button was hit.
                        if (itemWidth - deleteWidth < currentX && currentX < itemWidth
                                && contentView.getTop() < currentY
                                && currentY < contentView.getBottom()) {
                            if (listener != null) {
                                listener.onDeleteClick(position);
                            }
                        }
                        // Settling closed (state 1) until computeScroll ends it, so a press
                        // meanwhile does not take the row this scroll moves.
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                        settling = true;
                        invalidate();
                        // 这样做, 当在删除按钮范围内点击时会触发删除按钮事件
                        // 而在为正常点击item同样会完成回复效果
                        swipeState = 1;
                    }
                    // Returning false for a down means the rest of that gesture is not sent to
                    // this view.
                    return false;
                }
                downX = e.getX();
                View childView = findChildViewUnder(currentX, currentY);
                if (childView == null) {
                    return false;
                }
                ItemViewHolder viewHolder = (ItemViewHolder) getChildViewHolder(childView);
                // 初始化
                contentView = viewHolder.findView(R.id.item_layout);
                position = viewHolder.getAdapterPosition();
                deleteButton = (TextView) viewHolder.findView(R.id.item_delete);
                deleteWidth = deleteButton.getWidth();
                itemWidth = contentView.getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                //判断下滑动方向
                if (e.getX() < downX) {//左滑
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Positive when the finger moved left, e.g. lastX 500 and currentX 480 give dx
                    // 20, so scrollBy moves the content 20 pixels left.
                    int dx = lastX - currentX;
                    int dy = lastY - currentY;
                    int scrollX = contentView.getScrollX();
                    // 判断是否是水平滑动
                    if (Math.abs(dx) > Math.abs(dy)) {
                        horizontalScrolling = true;
                        // 如果nowX >= deleteWidth, 保持
                        // 如果nowX <= 0, 直接返回
                        int nowX = scrollX + dx;
                        if (nowX >= deleteWidth) {
                            contentView.scrollTo(deleteWidth, 0);
                            return true;
                        }
                        if (nowX <= 0) {
                            contentView.scrollTo(0, 0);
                            return true;
                        }
                        contentView.scrollBy(dx, 0);
                    }
                }else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel (the parent took the gesture) settles the row as a release does, with
                // no click. If TouchState.touchReleased is false, this UP is swallowed with no
                // click or settle, and the flag is reset.
                if (contentView == null || !TouchState.touchReleased) {
                    TouchState.touchReleased = true;
                    break;
                }
                // 没有滚动, 可以触发Item点击事件
                if (!horizontalScrolling && !scrollDragging
                        && e.getAction() == MotionEvent.ACTION_UP) {
                    if (listener != null && swipeState == 0) {
                        if (listener != null) {
                            listener.onItemClick(contentView, position);
                        }
                    }
                }
                horizontalScrolling = false;
                int doneX;
                // 计算当前的速度, 每1000ms中移动的像素数量
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                int scrollX = contentView.getScrollX();
                // 如果水平速度大于垂直速度, 并且水平速度大于固定值, 就触发快速滑动
                if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) >= 100) {
                    if (xVelocity >= 100) { // 向右滑动
                        doneX = -scrollX;
                        swipeState = 1;
                    } else if (xVelocity <= -100) {  // 向左滑动
                        doneX = deleteWidth - scrollX;
                        swipeState = 2;
                    } else {
                        doneX = 0;
                    }
                } else {
                    // 缓慢滚动
                    if (scrollX >= deleteWidth / 2) {//显示
                        doneX = deleteWidth - scrollX;
                        swipeState = 2;
                    } else {//不显示
                        doneX = -scrollX;
                        swipeState = 1;
                    }
                }
                // Setting settling lets computeScroll update swipeState once this run ends.
                scroller.startScroll(scrollX, 0, doneX, 0, 200);
                settling = true;
                invalidate();
                velocityTracker.clear();
                break;
        }

        lastX = currentX;
        lastY = currentY;
        // RecyclerView's own handling does the vertical scroll, which sets scrollDragging through
        // onScrollStateChanged.
        return super.onTouchEvent(e);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}

package com.fenvilin.strongmonitor.audio;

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

import listener.ItemClickListener;

/**
 * 重写RecyclerView的分发事件，实现手指滑动截取事件
 */
public class TransferCompletedRecyclerView extends RecyclerView {

    private Context hostContext;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * swipeState: 0 is closed, 1 is animating closed, 2 is animating open, 3 is open.
     * computeScroll moves 1 to 0 and 2 to 3.
     */
    private int lastX, lastY, adapterPosition, swipeState = 0, deleteWidth;
    private View contentView;
    private TextView deleteView;
    private boolean isSwiping, isScrolling, isAnimating;
    /**
     * X of the last ACTION_DOWN. ACTION_MOVE compares against it to find the swipe direction.
     */
    float downX = 0;

    public TransferCompletedRecyclerView(Context context) {
        this(context, null);
    }

    public TransferCompletedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferCompletedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        //创建 Scroller 对象
        scroller = new Scroller(hostContext, new LinearInterpolator());
    }

    /**
     * Runs each frame while the scroller is active. isAnimating is set by ACTION_UP and by the
     * press that closes an open row, so only those animations advance swipeState here.
     */
    @Override
    public void computeScroll() {
        //判断是否完成滚动。
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY()); // 当前的 x 和 y。
            invalidate(); //重绘视图,系统会在绘制流程中再次调用该方法
        } else if (isAnimating) {
            isAnimating = false;
            if (swipeState == 1) { //关闭item删除控件
                swipeState = 0;
            }
            if (swipeState == 2) { //保持item删除控件;
                swipeState = 3;
            }
        }
    }

    //分发事件，产生滑动效果
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // The parent is asked not to intercept for the whole gesture. A rightward ACTION_MOVE
        // hands control back.
        getParent().requestDisallowInterceptTouchEvent(true);
        velocityTracker.addMovement(e);//跟踪事件
        int x = (int) e.getX();
        int y = (int) e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当item 处于开启状态时，点击屏幕任意处关闭删除按钮
                if (swipeState != 0) {
                    // While a row is opening or closing, returning false on ACTION_DOWN means the
                    // rest of that gesture is not delivered here.
                    if (swipeState != 3) { //删除控件正在开合中，不处理
                        return false;
                    } else { //判断点击位置
                        // The delete area is the rightmost deleteWidth pixels of the row. For
                        // example, with contentWidth 1080 and deleteWidth 200, a tap with x
                        // between 880 and 1080 counts, on that row's own height. Both widths come
                        // from the row captured at the previous ACTION_DOWN.
                        int deleteLeft = contentWidth - deleteWidth; //起始位置
                        if (deleteLeft < x && x < contentWidth //如果当前触摸点、在删除控件内
                                && contentView.getTop() < y && y < contentView.getBottom()) {
                            if (itemClickListener != null) {
                                itemClickListener.onDeleteClick(adapterPosition);
                            }
                        }
                    }
                    //当前 item处于开启状态时，点击item其它位置，跟随手指状态，自动关闭删除item按钮
                    // Animating closed (state 1) until computeScroll ends it, so a press meanwhile
                    // does not take the row this scroll moves.
                    scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                    isAnimating = true;
                    invalidate();
                    swipeState = 1;
                    return false;
                }
                //下面是当swipeState ==0 时
                downX = e.getX();
                //按下时，先从VH中获取布局
                View childView = findChildViewUnder(x, y);
                // A touch outside any row returns false, so no ACTION_MOVE or ACTION_UP follows
                // for it.
                if (childView == null) {
                    return false;
                }
                // The cast requires every holder to be an ItemViewHolder with item_layout and
                // item_delete views.
                ItemViewHolder ivh = (ItemViewHolder) getChildViewHolder(childView);
                // 获取 item 容器布局，处理事件为主要内容。
                contentView = ivh.findView(R.id.item_layout);
                // 获取 item 容器布局的绑定 POS。
                adapterPosition = ivh.getAdapterPosition();
                // 获取 item 删除控件。
                deleteView = (TextView) ivh.findView(R.id.item_delete);
                // 获取删除控件宽度
                deleteWidth = deleteView.getWidth();
                //获取item宽度
                contentWidth = contentView.getWidth();
                break;

            case MotionEvent.ACTION_MOVE:
                //判断移动方向
                if (e.getX() < downX) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                // deltaX is positive when the finger moves left, which scrolls the content left.
                // For example, lastX 500 and x 480 scroll the row 20px.
                int deltaX = lastX - x;
                int deltaY = lastY - y;
                int currentScrollX = contentView.getScrollX();
                // 哪个方向偏移量大就判定为哪个方向的事件，当然这里有一个斜率的问题。
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isSwiping = true;
                    // These checks clamp the row's scroll to the range 0 to deleteWidth. The early
                    // returns consume the event.
                    if (currentScrollX + deltaX >= deleteWidth) {
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    // 判定当前移动距离不能为负数
                    if (currentScrollX + deltaX <= 0) {
                        contentView.scrollTo(0, 0);
                        return true;
                    }
                    // item根据当前滚动量进行细腻滚动
                    contentView.scrollBy(deltaX, 0);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel (the parent took the gesture) settles the row as a release does, with
                // no click.
                // 在手指释放之后，Scroller 需要处理回弹。若果没在释放之前设置，
                // Scroller 的处理机制是从最后一次设置后，重新基于当前的位置进行滚动。
                // 此时的currentScrollX应该是左拉时scrollx的位置
                if (!isSwiping && !isScrolling && e.getAction() == MotionEvent.ACTION_UP) {
                    if (itemClickListener != null && swipeState == 0) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(contentView, adapterPosition);
                        }
                    }
                }
                isSwiping = false;
                int scroll2DeltaX = 0;
                // 获取当前用户滑动的速度
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();
                int releaseScrollX = contentView.getScrollX();
                // 简单的处理机制，根据滑动方向，手指在屏幕上的停留位置，以及滑动速度进行回弹处理。
                // 主要代码就是一些判断语句，所以我这就不注释。
                if (Math.abs(vX) > Math.abs(vY) && Math.abs(vX) >= 100) {// 快速横向滑动
                    if (vX >= 100) {
                        scroll2DeltaX = -releaseScrollX;
                        swipeState = 1;
                    } else if (vX <= -100) {
                        scroll2DeltaX = deleteWidth - releaseScrollX;    // 拉开中
                        swipeState = 2;
                    }
                } else {
                    //当前滑动距离小于删除空间的一半，回弹至原位
                    if (releaseScrollX >= deleteWidth / 2) {
                        scroll2DeltaX = deleteWidth - releaseScrollX;    // 拉开
                        swipeState = 2;
                    } else {
                        scroll2DeltaX = -releaseScrollX;
                        swipeState = 1;
                    }
                }
                // A 200 ms animation from the current offset. isAnimating lets computeScroll
                // settle swipeState when it ends.
                scroller.startScroll(releaseScrollX, 0, scroll2DeltaX, 0, 200);
                isAnimating = true;
                invalidate();
                // Cleared so the next gesture's velocity starts fresh.
                velocityTracker.clear();
                break;
        }
        // Saved for the next event's delta.
        lastX = x;
        lastY = y;
        //super.dispatchTouchEvent 中一般在onTouchEvent中处理滑动
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //获取 VelocityTracker 对象, a new one for each attachment, as detaching recycles it
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    protected void onDetachedFromWindow() {
        //页面退出时，回收对象
        velocityTracker.recycle();
        super.onDetachedFromWindow();
    }

    /**
     * isScrolling stays true while the list is being dragged. This suppresses the item click on
     * ACTION_UP.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING: //RecyclerView正被拖拽
                isScrolling = true;
                break;
            default:
                isScrolling = false;
                break;
        }
    }

    private int contentWidth;
    private ItemClickListener itemClickListener;

    /**
     * May be null. Click and delete callbacks are then skipped.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}

/*
 * Square 3x3 prize board drawn on a canvas. setData supplies the color and prizes, and onDraw
 * paints the eight outer cells clockwise plus a center button. Releasing a touch on the center
 * cell starts a ValueAnimator that walks the highlight around the ring and stops on a random cell.
 * The animator writes highlightIndex and running and onDraw reads them; running also blocks a
 * second draw while one is spinning.
 */
package com.daldatix.twant.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.daldatix.twant.entity.PrizeItem;
import com.daldatix.twant.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 九宮格抽獎盤：外圈8格按順時針放獎品，中間一格是“抽獎”按鈕；點擊後高亮沿外圈轉動，減速停在隨機的一格，
 * 然後回報這一格的獎品序號和名稱
 */
public class NineLuckPan extends View {
    public interface OnLuckPanAnimEndListener {
        void onAnimEnd(int position, String title);
    }

    /** 外圈格子按順時針的 (列, 行) */
    private static final int[][] CELLS = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}, {1, 2}, {0, 2}, {0, 1}};
    private static final int LAPS = 3;

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Random random = new Random();
    private List<PrizeItem> prizeItemList = new ArrayList<>();
    private int bgColor = Color.parseColor("#FF1F6FE5");
    private int highlightIndex = -1;
    private boolean running;
    private OnLuckPanAnimEndListener onLuckPanAnimEndListener;

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param scene 抽獎的場景
     * @param bgColor 盤的底色
     */
    public void setData(int scene, int bgColor, List<PrizeItem> prizeItemList) {
        this.bgColor = bgColor;
        // A null list becomes an empty one, which makes start return early.
        this.prizeItemList = prizeItemList == null ? new ArrayList<>() : prizeItemList;
        invalidate();
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.onLuckPanAnimEndListener = listener;
    }

    /** 第cell格的獎品在列表中的序號（獎品不足8個時循環放置） */
    private int prizePosition(int cell) {
        // Prizes wrap around the cells: with 3 prizes, cells 0 to 7 show prizes 0,1,2,0,1,2,0,1. A
        // result of -1 means there are no prizes.
        return prizeItemList.isEmpty() ? -1 : cell % prizeItemList.size();
    }

    private String prizeTitle(int position) {
        if (position < 0) {
            return "";
        }
        PrizeItem item = prizeItemList.get(position);
        if (!StringUtil.isEmpty(item.activityName)) {
            return item.activityName;
        }
        // With no activity name, the title is the coupon amount as formatted by
        // StringUtil.formatFloat, prefixed with $.
        return "$" + StringUtil.formatFloat(item.couponAmount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height always equals the given width and the height spec is ignored, so the cells are
        // square.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        float cell = getWidth() / 3f;
        float gap = cell * 0.05f;
        // Vertical text offset within a cell. ascent is negative, so for a 120 px cell with ascent
        // -28 and descent 8 the baseline sits at 60 + 10 = 70 px below the cell top.
        float textY = cell / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < CELLS.length; i++) {
            // Each cell is inset by 5% of the cell size; for example, at width 720, cell 3 at
            // (2,1) spans 492,252 to 708,468.
            rect.set(CELLS[i][0] * cell + gap, CELLS[i][1] * cell + gap, (CELLS[i][0] + 1) * cell - gap, (CELLS[i][1] + 1) * cell - gap);
            cellPaint.setColor(i == highlightIndex ? Color.parseColor("#FFFFC928") : Color.WHITE);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
            textPaint.setColor(Color.parseColor("#FF222222"));
            canvas.drawText(prizeTitle(prizePosition(i)), rect.centerX(), CELLS[i][1] * cell + textY, textPaint);
        }
        rect.set(cell + gap, cell + gap, 2 * cell - gap, 2 * cell - gap);
        cellPaint.setColor(running ? Color.GRAY : Color.parseColor("#FFE8303F"));
        canvas.drawRoundRect(rect, gap * 2, gap * 2, cellPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText("抽獎", rect.centerX(), cell + textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = getWidth() / 3f;
            // Only the middle cell starts the draw.
            if (event.getX() >= cell && event.getX() < 2 * cell && event.getY() >= cell && event.getY() < 2 * cell) {
                performClick();
                start();
            }
        }
        // Always returns true so that ACTION_UP is delivered; touches on the other cells are taken
        // too.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void start() {
        if (running || prizeItemList.isEmpty()) {
            return;
        }
        running = true;
        // The animator counts from 0 to 3 * 8 + target, and value % 8 picks the lit cell. For
        // target 5 it counts 0 to 29, passing every cell three times before stopping on 5.
        int target = random.nextInt(CELLS.length);
        ValueAnimator animator = ValueAnimator.ofInt(0, LAPS * CELLS.length + target);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            highlightIndex = ((int) animation.getAnimatedValue()) % CELLS.length;
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                highlightIndex = target;
                invalidate();
                // The reported position is a prize index, not a cell index: with 3 prizes, cell 5
                // reports 2.
                int position = prizePosition(target);
                if (onLuckPanAnimEndListener != null) {
                    onLuckPanAnimEndListener.onAnimEnd(position, prizeTitle(position));
                }
            }
        });
        animator.start();
    }
}

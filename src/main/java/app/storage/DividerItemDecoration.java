/*
 * Draws the theme's list divider between the rows of a linear RecyclerView and reserves room for
 * it. The constructor reads the listDivider drawable and checks the orientation. getItemOffsets
 * adds the drawable's height below each child, or its width to its right, and onDraw paints the
 * drawable in that gap, trimmed at both ends by insetDp. Both methods branch on the same
 * orientation field, so the reserved space and the drawn strip stay the same size.
 */
package app.storage;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };


    public Drawable divider;
    public Context context;
    public int orientation;
    public  int insetDp;

    public DividerItemDecoration(Context context, int orientation, int insetDp) {
        this.context = context;
        this.insetDp = insetDp;

        // obtainStyledAttributes resolves listDivider from the context's theme, and index 0
        // matches ATTRS[0]. The array is recycled as soon as the drawable has been read.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        // Any value other than VERTICAL or HORIZONTAL is rejected here, which is why onDraw and
        // getItemOffsets can treat every non-vertical value as horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {//linear vertical
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The strip starts below the child's bottom margin, inside the space
                // getItemOffsets reserved. For example, bottom 200, bottomMargin 8 and an
                // intrinsic height of 2 give top 208 and bottom 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left + dpToPx(insetDp), top, right - dpToPx(insetDp), bottom);///(left, top, right, bottom)
                divider.draw(canvas);
            }
        } else {//linear horizontal
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left = child.getRight() + params.rightMargin;
                // The width of the vertical line is the drawable's intrinsic width, as in the offsets.
                int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top + dpToPx(insetDp), right, bottom - dpToPx(insetDp));///(left, top, right, bottom)
                divider.draw(canvas);
            }
        }
    }///Akhir onDraw


    /**
     * Converts dp to whole pixels using the display density, rounding to the nearest value: 16 dp
     * is 32 px at density 2.0 and 24 px at density 1.5.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }




    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, RecyclerView.State state) {
        // Only the bottom or right side gets space, so there is no gap before the first item, but
        // one follows the last.
        if (this.orientation == LinearLayoutManager.VERTICAL) {//linear vertical ukuran divider
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {//linear horizontal ukuran divider
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }///Akhir getItemOffsets

}

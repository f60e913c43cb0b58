/*
 * Turns a left swipe on a RecyclerView row into a strip of tappable buttons painted behind the
 * row. While a row is dragged left, onChildDraw gets that row's buttons from the subclass once and
 * caches them by adapter position. It then shortens the drag so the row opens only as wide as the
 * buttons and paints them with drawButtons, which records each button's rectangle and position.
 * onSwiped marks the row as open and makes its buttons the ones the gesture detector hit-tests. A
 * touch outside the open row queues it in pendingPositions, and flushPendingPositions redraws it
 * closed.
 */
package app.adapters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import java.util.LinkedList

/**
 * The SimpleCallback arguments allow no drag directions and only left swipes. multiLine chooses
 * between one centred text line and a wrapped StaticLayout, and is unwrapped with !! when drawing,
 * as recyclerView is in init.
 */
abstract class SwipeButtonCallback(context: Context?, private var recyclerView: RecyclerView?,private var multiLine:Boolean?) :
    ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.LEFT
    ) {

    /**
     * Pixels given to each button when working out how far the row may slide.
     */
    private val buttonWidth = 200
    /**
     * Adapter position of the open row, or negative when no row is open.
     */
    private var swipedPosition = -1
    var swipeThreshold = 0.5f
    /**
     * Filled once per adapter position, so instantiateUnderlayButtons runs only the first time a
     * position is swiped.
     */
    private val buttonsByPosition: MutableMap<Int, MutableList<UnderlayButton>> = HashMap()
    /**
     * Buttons of the open row; taps are tested against these alone.
     */
    private var buttons: MutableList<UnderlayButton> = ArrayList()
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (b in buttons) {
                val x = e.x;
                val y = e.y
                // rect is only set once drawButtons has painted the button, so a button that was
                // never drawn cannot be hit.
                if (b.rect?.contains(x, y) == true) {
                    // The first hit button wins and gets the adapter position recorded when it was
                    // drawn.
                    b.listener.onClick(b.position)
                    break
                }
            }
            return true;
        }

    }
    private val gestureDetector = GestureDetector(context, gestureListener)

    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (swipedPosition < 0) return false

            // Raw screen coordinates, to match the row's global visible rect below.
            var point = Point(event.rawX.toInt(), event.rawY.toInt())

            // If the open row is not laid out, no holder is found and the touch is ignored.
            val swipedHolder = recyclerView!!.findViewHolderForAdapterPosition(swipedPosition)
            if (swipedHolder != null) {
                val swipedItem = swipedHolder.itemView
                val rect = Rect()
                swipedItem.getGlobalVisibleRect(rect)

                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
                    // Only the row's vertical band is checked: a touch inside it goes to the
                    // detector, and any other touch closes the row.
                    if (rect.top < point.y && rect.bottom > point.y) gestureDetector.onTouchEvent(
                        event
                    )
                    else {
                        // Example: row 3 is open and row 5 is tapped, so 3 is queued,
                        // swipedPosition becomes -1 and notifyItemChanged(3) redraws row 3 closed.
                        pendingPositions.add(swipedPosition)
                        swipedPosition = -1
                        flushPendingPositions()
                    }
                }
            }

            // Returning false lets RecyclerView and ItemTouchHelper still handle the same events.
            return false
        }
    }

    init {
        recyclerView!!.setOnTouchListener(touchListener)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        var newDx = dX
        val itemView = viewHolder.itemView

        // The holder has no adapter position, so that negative value is stored as the open
        // position and neither buttons nor super are drawn.
        if (position < 0) {
            swipedPosition = position
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                var buffer: MutableList<UnderlayButton>?
                if (!buttonsByPosition.containsKey(position)) {

                    buffer = ArrayList()
                    instantiateUnderlayButtons(buffer)
                    buttonsByPosition[position] = buffer
                } else {
                    buffer = buttonsByPosition[position]
                }
                val buttons: MutableList<UnderlayButton> = buffer!!
                // Maps the full item width onto the button strip. Example: width 1000, 2 buttons,
                // dX -500 gives -500*2*200/1000 = -200, half of the 400 px strip.
                newDx = dX * buttons.size * buttonWidth / itemView.width
                // Painted on the recycler view's canvas, in the space the row uncovers once super
                // translates it by newDx.
                drawButtons(c, itemView, buttons, position, newDx)
            }
        }

        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            newDx,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    private fun drawButtons(
        c: Canvas,
        itemView: View,
        buttons: MutableList<UnderlayButton>,
        position: Int,
        dX: Float
    ) {
        // Each button's share of the uncovered width, positive because dX is negative. Example: dX
        // -200 with 2 buttons gives 100.
        val buttonWidthN = -1 * dX / buttons.size
        // Buttons are laid out right to left, each mpadding wider than its share. Example: right
        // 1000 and share 100 give 880..1000, then 760..880.
        val mpadding = 20

        var right = itemView.right.toFloat()

        for (b in buttons) {
            val left = right - buttonWidthN - mpadding

            val buttonBounds = RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat())
            val paint = Paint()

            paint.color = b.backgroundColor
            c.drawRect(buttonBounds, paint)

            if (!multiLine!!) {

                paint.color = b.textColor
                paint.textSize = 40f

                val r = Rect()
                val buttonHeight : Float = buttonBounds.height()
                val buttonWidth : Float = buttonBounds.width()

                paint.textAlign = Paint.Align.LEFT
                paint.getTextBounds(b.text, 0, b.text.length, r)
                val x = (buttonWidth / 2f - r.width() / 2f - r.left).toFloat()
                // Centres the measured text vertically, then lifts it by 40 px.
                val y : Float= (buttonHeight / 2f + r.height() / 2f - r.bottom - 40).toFloat()

                c.drawText(b.text, buttonBounds.left + x, buttonBounds.top + y, paint)
                // An outline only, so the label and the button's colour stay visible
                paint.style = Paint.Style.STROKE
                // The outline uses the text colour, which paint still holds.
                c.drawRoundRect(buttonBounds,16f,16f,paint)

                if (b.icon!=null){
                            // The icon fills the lower part of the button, from its vertical
                            // middle down to a tenth above the bottom, inset 50 px on each side.
                            b.icon?.setBounds(
                                (buttonBounds.left + 50).toInt(),
                                (buttonBounds.top + buttonHeight / 2f ).toInt(),
                                (buttonBounds.right - 50).toInt(),
                                (buttonBounds.bottom - buttonHeight / 10f ).toInt()
                            )
                    b.icon?.draw(c)
                }


            } else {
                val p = TextPaint()
                p.textSize = 40f
                p.color = b.textColor

                val availableWidth = buttonBounds.width().toInt()
                // Wraps the label to the button width, with each line centred and a fixed 40 px
                // text size.
                val sl = StaticLayout(
                    b.text,
                    p,
                    availableWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    1.0f,
                    false
                )
                if (b.icon!=null ){
                    b.icon?.setBounds(
                        (buttonBounds.left + 50).toInt(),
                        (buttonBounds.top  + buttonBounds.height().div(2f) ).toInt(),
                        (buttonBounds.right - 50).toInt(),
                        (buttonBounds.bottom  - buttonBounds.height().div(10f)).toInt()
                    )
                    b.icon?.draw(c)
                }
                // save and restore keep the translation from shifting the buttons drawn after this
                // one.
                c.save()

                val r = Rect()
                val buttonHeight : Float = buttonBounds.height()

                // r is never measured, so its terms are zero and y is half the button height minus
                // half the layout height.
                val y : Float= (buttonHeight / 2f + r.height() / 2f - r.bottom - sl.height/2).toFloat()
                // When there is an icon, the text is lifted 30 px more.
                c.translate(
                    if (b.icon==null) buttonBounds.left else buttonBounds.left,
                    if (b.icon==null) buttonBounds.top + y else buttonBounds.top + y  - 30
                )

                sl.draw(c)


                c.restore()

            }
            // The gesture listener tests this rect and reports this position.
            b.rect = buttonBounds
            b.position = position
            // The next button is placed just left of this one.
            right = left
        }
    }

    @Synchronized
    private fun flushPendingPositions() {
        while (!pendingPositions.isEmpty()) {
            val pos = pendingPositions.poll() as Int
            // Negative entries, queued when no row was open, are dropped.
            if (pos > -1) recyclerView!!.adapter!!.notifyItemChanged(pos)
        }
    }

    // Rows are never moved, only swiped.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * The swiped row stays open and its buttons become the ones taps are tested against; a row
     * opened before is queued and redrawn closed.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // The row open before, or -1 if none was, is queued to be redrawn closed.
        if (swipedPosition != position) pendingPositions.add(swipedPosition)
        swipedPosition = position
        // Falls back to an empty list if this position never drew buttons.
        buttons = buttonsByPosition[position] ?: ArrayList()
        flushPendingPositions()
    }

    /**
     * Called once per adapter position. The first button added is drawn rightmost.
     */
    abstract fun instantiateUnderlayButtons(underlayButtons: MutableList<UnderlayButton>)

    private val pendingPositions = UniqueIntList()

    inner class UnderlayButton(
        val text: String,
        val icon: Drawable?,
        val backgroundColor: Int,
        val textColor: Int,
        val listener: ButtonClickListener
    ) {
        // Set by drawButtons each time the button is painted.
        var position = 0
         var rect : RectF? = null
    }


    interface ButtonClickListener {
        /**
         * Receives the adapter position of the row whose button was tapped.
         */
        fun onClick(pos: Int)
    }

    // Queue that ignores positions which are already pending.
    private class UniqueIntList : LinkedList<Int>() {
        override fun add(element: Int): Boolean {
            // Uses a linear contains scan, and a duplicate returns false without being queued.
            return if (this.contains(element)) {
                return false
            } else super.add(element)
        }
    }
}

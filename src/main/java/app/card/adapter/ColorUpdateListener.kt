package app.card.adapter

import android.animation.ValueAnimator

/**
 * Paints the card's highlight overlay with the colour the animator has reached.
 */
class ColorUpdateListener(private val holder: CardAdapter.CardAdapterViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must give ints, such as ARGB colours; any other value type fails this cast.
        holder.animationView.setBackgroundColor(animation.animatedValue as Int)
    }
}

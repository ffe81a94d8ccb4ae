// Stand-in for DiscreteScrollView's ScaleTransformer: the centred item at full size, side items
// shrinking towards the minimum scale the further they are from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public final class ScaleTransformer implements DiscreteScrollItemTransformer {
    private final float minScale;

    private ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static final class Builder {
        private float minScale = 1f;

        public Builder setMinScale(float scale) {
            this.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale);
        }
    }
}

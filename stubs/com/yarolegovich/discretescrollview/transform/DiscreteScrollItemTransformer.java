// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer: changes an item by its position
// relative to the centre (0 centred, -1 / 1 one item to the left / right).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}

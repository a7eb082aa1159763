/*
 * Abstract click handler bound to a MineFragment through BaseClickListener. Each public click
 * method fetches the fragment with get(), does nothing when that is null, and otherwise forwards
 * it to the matching abstract hook.
 */
package com.elmelix.unite.digitalplatform.module.mine.listener;

import com.elmelix.unite.arch.base.BaseClickListener;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;

public abstract class MineClickListener extends BaseClickListener<MineFragment> {

    public MineClickListener(MineFragment mineFragment) {
        super(mineFragment);
    }

    public void levelClick() {
        // Skips the hook when no fragment is available, so level never receives null.
        if (get() == null) {
            return;
        }
        this.level(get());
    }


    public void combatScoreClick() {
        if (get() == null) {
            return;
        }
        this.combatScore(get());
    }


    public void warningLineNumClick() {
        if (get() == null) {
            return;
        }
        this.warningLineNum(get());
    }


    public void userScoreClick() {
        if (get() == null) {
            return;
        }
        this.userScore(get());
    }

    /**
     * Subclasses supply these four hooks, which run only through the matching click method above.
     */
    public abstract void level(MineFragment fragment);

    public abstract void combatScore(MineFragment fragment);

    public abstract void warningLineNum(MineFragment fragment);

    public abstract void userScore(MineFragment fragment);
}

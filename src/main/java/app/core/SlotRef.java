/*
 * Immutable pointer to one indexed slot inside a slot container.
 */
package app.core;

public final class SlotRef
{
    public final SlotContainer owner;

    public final int index;

    public SlotRef(SlotContainer owner_, int index_)
    {
        owner = owner_;
        index = index_;
    }
}

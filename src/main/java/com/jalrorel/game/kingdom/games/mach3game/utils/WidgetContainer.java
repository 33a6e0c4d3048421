/*
 * Declares the operations a widget container offers, with default bodies that do nothing or return
 * fixed values, for subclasses to override.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Base object for the widget management system.
 * Holds position, bounds and z-order state; the operations are empty stubs.
 */
public abstract class WidgetContainer
{
    /**
     * None of these public fields is read or written by the methods in this class, so any meaning
     * they carry comes from subclasses or callers.
     */
    public boolean mUpdateIteratorModified;
    public long     mLastWMUpdateCount;

    public int mUpdateCnt;

    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;

    public int mZOrder;
    public boolean mClip;
    public boolean mHasAlpha;
    public int mPriority;
    public boolean mDirty;

    public void Update()
    {};

    public void UpdateF(float delta_time)
    {};

    public void MarkAllDirty()
    {};

    public void MarkDirty(final WidgetContainer aWc)
    {};

    public void MarkDirtyFull(final WidgetContainer aWc)
    {};

    public void MarkDirtyFull()
    {};

    public void AddWidget(final Object aWidget)
    {};

    public void AddedToManager(final Object aWidget)
    {};

    /**
     * Answers true for any argument, including null, until a subclass overrides it.
     */
    public boolean HasWidget(final Object aWidget)
    {
        return true;
    };

    public void RemoveWidget(final Object aWidget)
    {};

    public void RemovedFromManager(final Object aWidget)
    {};

    public void RemoveAllWidgets(final boolean aSingly, final boolean aEvenLocked)
    {};

    public void PutInfront(final Object aWidget, final Object aDeep)
    {};

    public void PutBehind(final Object aWidget, final Object aFront)
    {};

    public void BringToFront(final Object aWidget)
    {};

    public void BringToBack(final Object aWidget)
    {};

    /**
     * Returns false for any pair of arguments.
     */
    public boolean IsBelow(final Object aTopmost, final Object aMostBottom)
    {
        return false;
    };

    /**
     * Builds a new empty Rect on each call rather than one from mX, mY, mWidth and mHeight.
     */
    public Rect GetRect()
    {
        return new Rect();
    };

    /**
     * Returns false even when aWidget is this container.
     */
    public boolean Intersects(final WidgetContainer aWidget)
    {
        return false;
    };

    public void DisableWidget(final Object aWidget)
    {};

    public void Draw()
    {};

    public void DrawAll(final Object aWidget)
    {};

    public void SetFocus(final Object aWidget)
    {};

    public void SysColorChangedAll()
    {};

    public void SysColorChanged()
    {};

    public void UpdateFAll(final Object aWidget, final float aDeltaTime)
    {};

    public void UpdateAll(final Object aObject)
    {};

    /**
     * Returns a new Point at the origin on each call, independent of mX and mY.
     */
    public Point GetAbsPos() 
    {return new Point();}
}

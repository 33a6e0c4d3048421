/*
 * Scene-graph group node that owns an ordered child list and passes transforms, animation,
 * rendering and mesh-list registration down to it. Dirty flags drive recalculation: a child change
 * sets childComTrChanged and notifies the parent. calculate rebuilds the composite transform,
 * either as a float matrix or on the GL matrix stack, only when the parent, the group's own
 * transform or a child changed, then clears the flags. duplicate deep-copies the subtree.
 */
package com.jalrorel.game.kingdom.m3g;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaGroup extends GenaNode {

    /**
     * Kept in step with children by addChild and removeChild; find and getChildCount read it
     * rather than children.size().
     */
    protected int size = 0; //size - число элементов в группе
    /**
     * Static scratch matrix shared by all groups, holding a group's own transform during
     * calculate.
     */
    private static float[] temp1F16 = new float[16];
    private float[] genaGroupCompositeTransform = new float[16]; // композитная матрица трансформации группы с учетом родителя

    // были ли изменены собственные трансформации группы при последнем пересчете
    protected boolean renderTransWasChanged;

    protected boolean childComTrChanged = true; // если у дочернего объекта изменилась композитная трансформация

    /**
     * The parent is notified even when false is passed.
     */
    public void setChildComTrChanged(boolean _childComTrChanged) {
        childComTrChanged = _childComTrChanged;
        notifyParentAboutTrChanged(); // уведомим своего родителя по цепочке
    }

    List<GenaNode> children = new ArrayList<GenaNode>();

    /**
     * Duplicates are not checked, so adding the same child twice lists and counts it twice. If the
     * group is not yet in the render world, its addObject3DToMeshList later registers all children
     * in one pass.
     */
    public void addChild(GenaNode child) {
        children.add(child);
        child.setParent(this);
        size++;

        if (isInWorldToRender()) {
            // добавляем примитив к полученному мешу
            child.addObject3DToMeshList();
        }
        // если было изменено что то в композитной трансформации позиции и т.п.
        setChildComTrChanged(true);
    }

    public GenaNode getChild(int index) {
        return children.get(index);
    }

    /**
     * A child that is not in the list leaves everything unchanged. Removal does not set
     * childComTrChanged.
     */
    public void removeChild(GenaNode child) {
        if (size > 0) {

            if (children.remove(child)) {

                child.setParent(null);

                if (isInWorldToRender()) {
                    // убираем примитив из отрисовки
                    child.removeObject3DFromMeshList();
                }

                size--;
            }
        }
    }

    @Override
    public void setRenderingEnable(boolean _isRendering) {

        super.setRenderingEnable(_isRendering);
    }

    @Override
    public GenaNode find(int userID) {

        // Depth-first search: returns this group on a match, otherwise the first non-null result
        // from the children in list order, or null.
        GenaNode result = null;
        if (this.userID == userID) {
            return this;
        }

        GenaNode curNode;
        for (int i = 0; i < size; i++) {

            curNode = this.getChild(i);
            result = curNode.find(userID);

            if (result != null) {
                break;
            }

        }
        return result;
    }

    public GenaGroup() {
        super();
    }

    public int getChildCount() {
        return size;
    }

    @Override
    public void addObject3DToMeshList() {

        GenaNode curNode;
        // Recurses through nested groups, so every descendant mesh gets registered.
        for (int i = 0; i < this.children.size(); i++) {
            curNode = this.children.get(i);
            curNode.addObject3DToMeshList();
        }
    }

    @Override
    public void removeObject3DFromMeshList() {
        GenaNode curNode;
        for (int i = 0; i < this.children.size(); i++) {
            curNode = this.children.get(i);
            curNode.removeObject3DFromMeshList();
        }
    }

    @Override
    public void animate(double deltaTime) {
        GenaNode curNode;
        for (int i = 0; i < this.children.size(); i++) {
            curNode = this.children.get(i);
            curNode.animate(deltaTime);
        }
    }

    /**
     * Skips disabled groups and unchanged subtrees. For example, if only a child changed, both
     * isParentChanged and renderTransChanged are false, so the children receive false and nothing
     * tells them their ancestors moved.
     */
    @Override
    protected void calculate(float[] parentCompTrans, boolean isParentChanged) {
        if (!isRenderingEnabled()) {
            return;
        }
        if (!(isParentChanged || renderTransChanged || childComTrChanged)) {
            return;
        }

        // Recorded because renderTransChanged is reset at the end of this pass.
        renderTransWasChanged = renderTransChanged;
        this.getCompositeTransform(temp1F16);
        // Combines the group's own transform with the parent's composite into
        // genaGroupCompositeTransform, the matrix handed to every child.
        MatrixUtils.multiplyMatrixes(temp1F16, parentCompTrans, genaGroupCompositeTransform);
        GenaNode currentChild;

        for (Iterator<GenaNode> it = children.iterator(); it.hasNext();) {
            currentChild = it.next();
            currentChild.calculate(genaGroupCompositeTransform, isParentChanged || renderTransWasChanged);
        }
        childComTrChanged = false;
        renderTransChanged = false;
    }

    @Override
    protected void render(GL10 gl) {
        // A disabled group hides its whole subtree; children render in insertion order.
        if (isRenderingEnabled()) {
            for (Iterator<GenaNode> it = children.iterator(); it.hasNext();) {
                GenaNode child = it.next();
                child.render(gl);
            }
        }
    }

    @Override
    protected void calculate(GL11 gl, boolean isParentChanged) {
        if (!isRenderingEnabled()) {
            return;
        }
        if (!(isParentChanged || renderTransChanged || childComTrChanged)) {
            return;
        }
        // The push and pop bracket the pass, so the transform applied by getCompositeTransform(gl)
        // reaches only this subtree and the caller's GL matrix is restored afterward.
        gl.glPushMatrix();

        renderTransWasChanged = renderTransChanged;
        this.getCompositeTransform(gl);

        GenaNode currentChild;
        for (Iterator<GenaNode> it = children.iterator(); it.hasNext();) {
            currentChild = it.next();
            currentChild.calculate(gl, isParentChanged||renderTransWasChanged);
        }
        childComTrChanged = false;
        renderTransChanged = false;

        gl.glPopMatrix();
    }
    /*
     * <summary> Creates a copy of the group with duplicates of all its children
     */

    @Override
    public GenaNode duplicate() {

        // Copies the transform and deep-duplicates each child that yields a copy; addChild
        // reparents the copies and marks the new group changed.
        GenaGroup duplicate = new GenaGroup();
        duplicate.setUserID(userID);
        duplicate.setTranslation3F(this.translation);
        duplicate.setOrientation(this.orientationMatrix);
        duplicate.setScale(this.scale[0], this.scale[1], this.scale[2]);

        // Children whose duplicate returns null, such as cameras, are missing from the copy.
        for (GenaNode curChild : children) {
            GenaNode childCopy = curChild.duplicate();
            if (childCopy != null) {
                duplicate.addChild(childCopy);
            }
        }

        return duplicate;
    }
}

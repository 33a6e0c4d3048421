package com.jalrorel.game.kingdom.m3g;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public abstract class GenaNode extends GenaTransformable {
	private static float[] temp1F16 = new float[16];
	private static float[] temp2F16 = new float[16];
    //----------------------------------------properties---------------------------------------------
	protected int userID=0;
	/**
	 * A null parent counts as not rendering and not in the world, so a node is visible only when
	 * attached.
	 */
	protected GenaGroup parent=null;
	protected boolean renderingEnabled = true;
	private float[] parentTransformTo = new float[16];
	
	//----------------------------------------abstract methods---------------------------------------

	protected abstract void render(GL10 gl);
	protected abstract void calculate(float[] absoluteRenderTransform,boolean cacheChanged);
    protected abstract void calculate(GL11 gl, boolean cacheChanged);
	public abstract void addObject3DToMeshList();
	public abstract void removeObject3DFromMeshList();
	public abstract GenaNode duplicate();
	public abstract void animate(double time);
    
	//-----------------------------------------setters and getters------------------------------------
	public void setUserID(int userID) {
		this.userID = userID;
	}	
	public int getUserID() {
		return this.userID;
	}
    private int align;
	public void setAlign(int align) {
        this.align = align;
    }
    public int getAlign() {
        return align;
    }
    
	public GenaGroup getParent() {
		return parent;
	}	
	public void setParent(GenaGroup parent) {
		this.parent = parent;
	}	
	public boolean isRenderingEnabled() {
		// Visibility needs this node and every ancestor to be enabled.
		return this.renderingEnabled && isParentRenderingEnabled();
	}
    public void setRenderingEnable(boolean enabled){
    	this.renderingEnabled = enabled;
    	// A transform change made while the node was disabled is reported up once it is enabled,
    	// so the parent recomputes.
    	if (enabled && this.renderTransChanged) {
    		this.notifyParentAboutTrChanged();
    	}
    }
    
    /**
     * [RUS]
     * Помогает найти в иерархии узел с нужным номером среди преемников того узла, для которого он был вызван.
     * Если преемников не нашлось, то ничего не возвращает.
     *
     * [ENG]
     * Helps to find the node with the right number among the inherited nodes
     * If no heirs were found, then nothing is returned.
     * 
     * @param userID
     * @return
     */
    public GenaNode find(int userID) {
    	if (this.userID == userID) {
           	return this;
        } else {
        	return null;	
        }
    }

    public boolean getTransformTo(GenaNode genaNode, GenaTransform genaTransform) {
    	// The result goes through a shared static buffer, so callers must not nest or overlap this
    	// call.
    	if (getTransformTo(genaNode,temp1F16)) {
    		genaTransform.set(temp1F16);
    		return true;
    	} else {
    		return false;
    	}
    }

    public boolean getTransformTo(GenaNode genaNode,float[] transform) {
    	if (genaNode.equals(this)) {
    		MatrixUtils.setIndentity(transform);
    		return true;
    	} else {
    		// Climbs the parent chain; if the root is reached without finding the target, this
    		// call returns false.
    		if (parent == null) {
    			return false;
    		}
    		if (parent.equals(genaNode)) {
    			getCompositeTransform(transform);
                return true;
            } else {
            	if (parent.getTransformTo(genaNode,parentTransformTo)) {
            		getCompositeTransform(temp2F16);            		
            		// Local composite times parent-to-target gives this node's transform relative
            		// to the target.
            		MatrixUtils.multiplyMatrixes(temp2F16,parentTransformTo,transform);
            		return true;
            	} else {
            		return false;
            	}
            }
    	}
    }
    
    @Override
    protected void notifyParentAboutTrChanged() {
    	if (parent != null) {
    		parent.setChildComTrChanged(true);
    	}
    }

	protected boolean isInWorldToRender() {
		if (parent != null) {
			return parent.isInWorldToRender();
		} else {
			return false;
		}
	}

	public boolean isParentRenderingEnabled() {
		if (getParent() == null) {
			return false;
		} else {
			return getParent().isRenderingEnabled();			
		}
	}
}

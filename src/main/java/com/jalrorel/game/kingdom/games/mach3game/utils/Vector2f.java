/*
 * Mutable two-component float vector with setters, length and in-place normalization, plus static
 * helpers that work on a two-element float array.
 */
package com.jalrorel.game.kingdom.games.mach3game.utils;

public class Vector2f{
    public float x;
    public float y;

    public Vector2f(){
        x = y = 0;
    }

    public Vector2f(float x, float y){
        this.x = x;
        this.y = y;
    }

    public Vector2f(Vector2f copy){
        this.x = copy.x;
        this.y = copy.y;
    }
    
    public void setVector2F(Vector2f copy){
        this.x = copy.x;
        this.y = copy.y;
    }
    
    public void setX(float x){
        this.x = x;
    }
    
    public void setY(float y){
        this.y = y;
    }
    
    public float getY(){
        return y;
    }
    
    public float getX(){
        return x;
    }

    public void set(float x, float y){
        this.x = x;
        this.y = y;
    }
    
    public float length() {
        return (float)Math.sqrt(x * x + y * y);
    }
     
    /**
     * The length is taken once before dividing, so both components use the same length. For (3,4): x becomes 0.6,
     * then y is 4 divided by 5, giving 0.8.
     */
    public void normalize() {
        float length = length();
        // A zero vector is left unchanged instead of being divided by zero, which would give NaN
        // components.
        if(length != 0) {
            x /= length;
            y /= length;
        }
    }
    
    /**
     * Normalizes v in place using only v[0] and v[1]. The array needs at least two elements, and a
     * zero pair is left as it is.
     */
    public static void normalize(float[] v) {
        float length = length(v[0], v[1]);
        if(length != 0) {
            v[0] /= length;
            v[1] /= length;

        }
    }
    
    public static float length(float x,float y){
        return (float)Math.sqrt(x * x + y * y);
    }
}

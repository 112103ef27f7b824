/*
 * Callback interface that receives a float value together with its name.
 */
package pl.garmedex.wallpaperlibv2;

public interface TimeListener {
    void update(float value, String name);
}

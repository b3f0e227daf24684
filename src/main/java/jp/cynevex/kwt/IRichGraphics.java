/*
 * Empty interface that declares no methods.
 */
package jp.cynevex.kwt;

public interface IRichGraphics {
}

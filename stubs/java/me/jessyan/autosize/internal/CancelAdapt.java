// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): the marker interface by which an
// activity opts out of density adaptation. Nothing adapts densities here, so the marker has nothing to cancel.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}

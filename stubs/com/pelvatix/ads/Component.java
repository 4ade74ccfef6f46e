// Stand-in for the com.pelvatix.ads ad network SDK, which is not served:
// a part of a native ad that the user interacted with.
package com.pelvatix.ads;

public interface Component {}

// Stand-in for the Millennial Media SDK: an ad that is fetched from an apid.
package com.millennialmedia.android;

public interface MMAd {
}

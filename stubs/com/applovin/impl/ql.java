// Stand-in for an AppLovin SDK internal (com.applovin, not served): a value an ad-format mapping is applied to.
package com.applovin.impl;

public class ql {
}

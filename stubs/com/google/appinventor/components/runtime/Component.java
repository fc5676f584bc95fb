// Stand-in for the App Inventor runtime's Component, which no registry serves.
package com.google.appinventor.components.runtime;

public interface Component {
}

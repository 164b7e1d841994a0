/*
 * Marks artifacts as persistent, serializable and visualizable, adding no members.
 */
package laser.artifactinterface;

import java.io.Serializable;

import laser.util.Persistent;
import laser.util.Visualizable;

public interface ArtifactInterface extends Persistent, Serializable, Visualizable
{

}

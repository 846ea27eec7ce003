/*
 * Carries one script id that executeScripts maps to a group of SQL statements.
 */
package app.measurements;

public final class SchemaStep {

    public final int scriptId;

    public SchemaStep(int scriptId) {
        this.scriptId = scriptId;
    }
}

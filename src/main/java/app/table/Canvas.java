// minimal: full class from issue 8
package app.table;

public class Canvas
{
}

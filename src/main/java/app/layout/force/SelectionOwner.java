package app.layout.force;

/**
 * The owner of the selection of network nodes.
 */
class SelectionOwner
{
}

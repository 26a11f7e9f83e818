package app.table;

/**
 * The token with which {@link ClassLookup} creates its {@link NodePortConfigs}.
 */
final class ConfigBuilder
{
}

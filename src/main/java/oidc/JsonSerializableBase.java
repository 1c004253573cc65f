package oidc;

/**
 * Base class implementing the json-smart interface {@link net.minidev.json.b_2}.
 */
public abstract class JsonSerializableBase
        implements net.minidev.json.b_2
{

}

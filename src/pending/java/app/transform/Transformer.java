package app.transform;

import options.TransformOptions;

import resource.DataRef;

/**
 * Maps one data reference to another; an implementation may hand back its input unchanged.
 */
public interface Transformer {
    DataRef transform(DataRef result, TransformOptions options);
}

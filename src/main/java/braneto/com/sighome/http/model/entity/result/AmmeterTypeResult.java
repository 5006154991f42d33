package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

/**
 * Declares no fields of its own; it carries only what BaseResult holds.
 */
public class AmmeterTypeResult extends BaseResult{
}

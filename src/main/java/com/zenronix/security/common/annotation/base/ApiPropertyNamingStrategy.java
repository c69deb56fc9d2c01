/*
 * Exposes Jackson's snake-case naming as a named class, so response types can select it through
 * @JsonNaming.
 */
package com.zenronix.security.common.annotation.base;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;

/**
 * 接口字段命名策略：驼峰转下划线，如 rspCode 输出为 rsp_code
 */
public class ApiPropertyNamingStrategy extends PropertyNamingStrategies.SnakeCaseStrategy {

    private static final long serialVersionUID = 1L;
}

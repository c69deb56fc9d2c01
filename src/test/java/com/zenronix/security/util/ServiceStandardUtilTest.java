/*
 * Serializes results from ServiceStandardUtil with a plain ObjectMapper and compares them to the
 * JSON a caller sees. A success response has status and msg at the top level and snake-case fields
 * inside rsp, with no total. A paged response copies each row into the requested response type and
 * sets total to the row count. A null row list is rejected.
 */
package com.zenronix.security.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenronix.security.common.annotation.base.BaseRsp;
import com.zenronix.security.domain.entity.AsstUserDefine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 统一响应格式：调用方拿到的字段名和值
 */
class ServiceStandardUtilTest {

    /**
     * Has no Spring configuration, so the snake-case names must come from the annotations on the
     * response types.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    @Test
    void successRspSerializesSnakeCaseWithoutNulls() throws Exception {
        String json = objectMapper.writeValueAsString(ServiceStandardUtil.createSuccessRsp(Collections.singletonList("a")));
        // total is missing here because a plain success response leaves it null, and null fields
        // are not written.
        assertThat(objectMapper.readTree(json)).isEqualTo(objectMapper.readTree(
                "{\"status\":\"0000\",\"msg\":\"服务调用成功！\",\"rsp\":{\"rsp_code\":\"0000\",\"rsp_desc\":\"执行成功!\",\"data\":[\"a\"]}}"));
    }

    @Test
    void pageRspCopiesRowsIntoResponseTypeAndSetsTotal() throws Exception {
        AsstUserDefine first = new AsstUserDefine();
        first.setUserName("first");
        first.setPassword("secret");
        AsstUserDefine second = new AsstUserDefine();
        second.setUserName("second");

        // Rows are copied into UserName, so properties that UserName lacks, such as password, do
        // not appear in the output.
        BaseRsp<AsstUserDefine, UserName> rsp = ServiceStandardUtil.createRspPageRsp(Arrays.asList(first, second), UserName.class);
        List<?> data = rsp.getRsp().getData();
        assertThat(data).allMatch(UserName.class::isInstance);
        // userName keeps its camelCase name because UserName has no naming annotation. total is 2
        // for the two rows.
        assertThat(objectMapper.readTree(objectMapper.writeValueAsString(rsp)).get("rsp")).isEqualTo(objectMapper.readTree(
                "{\"rsp_code\":\"0000\",\"rsp_desc\":\"执行成功!\",\"data\":[{\"userName\":\"first\"},{\"userName\":\"second\"}],\"total\":2}"));

        // A null row list is rejected with IllegalArgumentException rather than producing an empty
        // page.
        assertThatThrownBy(() -> ServiceStandardUtil.createRspPageRsp(null, UserName.class))
                .isInstanceOf(IllegalArgumentException.class);
    }

    /**
     * 响应类型，只取用户名
     */
    public static class UserName {

        /**
         * The only property, so each copied row carries just the user name.
         */
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

/*
 * An empty Spring service bean with no methods or state.
 */
package cn.com.qj.bff.service.um;

import org.springframework.stereotype.Service;

@Service
public class UserService {
}
